/*
 * Carries a coupon-list result as plain data: a status code, a success flag and a record count
 * wrap a DataBean, which splits coupons into a NotCanUseBean list and a CanUseBean list. Every
 * class here only stores and returns values through getters and setters. Nothing is checked,
 * defaulted or copied, so unset fields stay null, false or zero. The nested classes are static and
 * Serializable, so the whole tree can be serialized together as long as every value it holds is
 * serializable too.
 */
package com.valnodor.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized before the change will no longer
 * deserialize.
 */
public class MyCouponsNewBean implements Serializable {

    private String statusCode;
    private boolean success;
    /**
     * Holds both coupon lists and stays null until setData is called, so check it before reading
     * either list.
     */
    private DataBean data;
    /**
     * Stored apart from the lists and never compared with their sizes, so it may not equal the
     * combined length of canUse and notCanUse.
     */
    private int recordsCount;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getRecordsCount() {
        return recordsCount;
    }

    public void setRecordsCount(int recordsCount) {
        this.recordsCount = recordsCount;
    }

    public static class DataBean implements Serializable {
        /**
         * The two lists are independent, and nothing here stops one coupon from appearing in both.
         * The getters return the stored list itself, so changes made through a returned list show
         * up in this bean.
         */
        private List<NotCanUseBean> notCanUse;
        private List<CanUseBean> canUse;

        public List<NotCanUseBean> getNotCanUse() {
            return notCanUse;
        }

        public void setNotCanUse(List<NotCanUseBean> notCanUse) {
            this.notCanUse = notCanUse;
        }

        public List<CanUseBean> getCanUse() {
            return canUse;
        }

        public void setCanUse(List<CanUseBean> canUse) {
            this.canUse = canUse;
        }

        /**
         * Declares the same eleven fields as CanUseBean but shares no type with it, so code that
         * handles both lists must treat them separately or convert between them. A field added to
         * one class is not added to the other.
         */
        public static class NotCanUseBean implements Serializable {

            /**
             * Typed Object, so any value can be set; for serialization to succeed it must be null
             * or itself Serializable.
             */
            private Object img;
            private double lowLimit;
            private long createTime;
            private double superLimit;
            private String couponType;
            private long superDate;
            private int pid;
            private long lowDate;
            private double sum;
            private String descript;
            /**
             * Same Object typing and serialization rule as img.
             */
            private Object goodsType;

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public double getLowLimit() {
                return lowLimit;
            }

            public void setLowLimit(double lowLimit) {
                this.lowLimit = lowLimit;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getSuperLimit() {
                return superLimit;
            }

            public void setSuperLimit(double superLimit) {
                this.superLimit = superLimit;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public long getSuperDate() {
                return superDate;
            }

            public void setSuperDate(long superDate) {
                this.superDate = superDate;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public long getLowDate() {
                return lowDate;
            }

            public void setLowDate(long lowDate) {
                this.lowDate = lowDate;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public Object getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(Object goodsType) {
                this.goodsType = goodsType;
            }
        }

        /**
         * Extends the NotCanUseBean field set with two public fields that have no getters or
         * setters, so code reaches them only by direct field access.
         */
        public static class CanUseBean  implements Serializable{

            private Object img;
            private double lowLimit;
            private long createTime;
            private double superLimit;
            private String couponType;
            private long superDate;
            private int pid;
            private long lowDate;
            private double sum;
            private String descript;
            private Object goodsType;
            public String couponTypeName;//优惠券类型描述

            /**
             * Public and without accessors like couponTypeName; it is null until assigned.
             */
            public String couponTypeDes;

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public double getLowLimit() {
                return lowLimit;
            }

            public void setLowLimit(double lowLimit) {
                this.lowLimit = lowLimit;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public double getSuperLimit() {
                return superLimit;
            }

            public void setSuperLimit(double superLimit) {
                this.superLimit = superLimit;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public long getSuperDate() {
                return superDate;
            }

            public void setSuperDate(long superDate) {
                this.superDate = superDate;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public long getLowDate() {
                return lowDate;
            }

            public void setLowDate(long lowDate) {
                this.lowDate = lowDate;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public Object getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(Object goodsType) {
                this.goodsType = goodsType;
            }
        }
    }
}
