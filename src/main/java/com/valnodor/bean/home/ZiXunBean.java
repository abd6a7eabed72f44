/*
 * Wraps one article with a status code and success flag; data holds title, content and add time.
 */
package com.valnodor.bean.home;

/**
 * 资讯详情
 */
public class ZiXunBean {

    private String statusCode;
    private boolean success;
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * A String here, unlike NewsListBean's long addTime, so it cannot be compared as a number
         * without parsing.
         */
        private String addTime;

        public String getTitle() { return title; }

        public String getContent() { return content; }

        public String getAddTime() { return addTime; }
    }
}
