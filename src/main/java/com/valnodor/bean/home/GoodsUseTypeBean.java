/*
 * Wraps the list of use types for one goods type; each DataBean has an id, a name and a local
 * single-select flag.
 */
package com.valnodor.bean.home;

import java.util.List;

/**
 * 分类的使用目的 (tabs of a goods type)
 */
public class GoodsUseTypeBean {

    private String statusCode;
    private boolean success;
    private List<DataBean> data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long pid;
        private String name;
        /**
         * Unlike pid and name it can be changed, through setSingleSelect, so the flag lives on the
         * row object itself.
         */
        private boolean isSingleSelect;

        public long getPid() { return pid; }

        public String getName() { return name; }

        public boolean isSingleSelect() { return isSingleSelect; }

        public void setSingleSelect(boolean singleSelect) { isSingleSelect = singleSelect; }
    }
}
