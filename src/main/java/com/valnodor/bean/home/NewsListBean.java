/*
 * Wraps one page of news rows with a status code and success flag; each row has title, source,
 * image, link and add time.
 */
package com.valnodor.bean.home;

import java.util.List;

/**
 * 新闻快讯列表, paged.
 */
public class NewsListBean {

    private String statusCode;
    private boolean success;
    private List<DataBean> data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String title;
        private String source;
        private String img;
        private String link;
        /**
         * A primitive long, so an absent value reads as 0, not null; ZiXunBean keeps its time as a
         * String instead.
         */
        private long addTime;

        public String getTitle() { return title; }

        public String getSource() { return source; }

        public String getImg() { return img; }

        public String getLink() { return link; }

        public long getAddTime() { return addTime; }
    }
}
