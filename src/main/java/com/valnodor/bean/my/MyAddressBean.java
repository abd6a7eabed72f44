/*
 * Wraps the address list with a code, a success flag and address rows, each read-only except for
 * two local fields.
 */
package com.valnodor.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (listAddress): code ("700" = not logged in), success and the addresses.
 */
public class MyAddressBean {

    /**
     * Named code here, where most replies use statusCode.
     */
    private String code;
    private boolean success;
    private List<DataBean> data;

    public String getCode() { return code; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private long pid;
        private String name;
        private String phone;
        private String area;
        private String address;
        /**
         * An int, not a boolean; setIsDefault changes it on the row object only.
         */
        private int isDefault;
        /**
         * A local flag set through setGou; it starts false on each parsed row.
         */
        private boolean isGou;

        public long getPid() { return pid; }

        public String getName() { return name; }

        public String getPhone() { return phone; }

        public String getArea() { return area; }

        public String getAddress() { return address; }

        public int getIsDefault() { return isDefault; }

        public void setIsDefault(int isDefault) { this.isDefault = isDefault; }

        public boolean isGou() { return isGou; }

        public void setGou(boolean gou) { isGou = gou; }
    }
}
