/*
 * Wraps the list of logistics companies, each with a shipper code, shipper name and local select
 * flag; both levels are Serializable.
 */
package com.valnodor.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 物流公司列表 (getDelayCompanyList)
 */
public class LogisticsCompanyBean implements Serializable {

    private String statusCode;
    private boolean success;
    private List<DataBean> data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String shipperCode;
        private String shipperName;
        /**
         * Changed only through setSelect; nothing here limits selection to one company at a time.
         */
        private boolean isSelect;

        public String getShipperCode() { return shipperCode; }

        public String getShipperName() { return shipperName; }

        public boolean isSelect() { return isSelect; }

        public void setSelect(boolean select) { isSelect = select; }
    }
}
