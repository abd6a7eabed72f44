/*
 * Carries a list of return or refund records as plain data: a status code, a success flag and a
 * record count sit beside a list of DataBean entries. Each entry may hold a GoodsBean and a
 * SpecificationBean. All classes only store and return values through accessors, except two public
 * fields, and they never check, default or copy anything. Unset fields stay null, false or zero.
 * The nested classes are static and Serializable, so a whole response can be serialized at once,
 * provided each Object-typed field holds a serializable value or null.
 */
package com.valnodor.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID of its own, this class gets one that Java derives from its structure,
 * so any field change breaks reading data serialized before that change.
 */
public class ReturnGoodsBean implements Serializable {

    private String statusCode;
    private boolean success;
    /**
     * Kept separately from data and never checked against data's size.
     */
    private int recordsCount;
    /**
     * Null until setData is called. The getter hands back the stored list itself, so changes to
     * the returned list change this bean.
     */
    private List<DataBean> data;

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

    public int getRecordsCount() {
        return recordsCount;
    }

    public void setRecordsCount(int recordsCount) {
        this.recordsCount = recordsCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Methods appear in a different order from the fields, but each getter and setter touches only
     * its own field, so order has no effect. The time fields are longs or Objects, and no unit or
     * format is enforced here.
     */
    public static class DataBean implements Serializable {

        private double amount;
        /**
         * Typed Object, so it accepts any value; it must be null or Serializable for the enclosing
         * bean to serialize.
         */
        private Object applyFailReason;
        private String outRefundNo;
        private int goodsId;
        private String tradeNum;
        private String applyReason;
        private String returnDeliverNum;
        private String orderNum;
        /**
         * May be null when never set; callers reading goods fields must check it first.
         */
        private GoodsBean goods;
        private int pid;
        private String type;
        /**
         * An ordinary int instance field carried with each record and exposed through a getter and
         * setter. Java's serialization treats only a static final long field of this name as the
         * version id, so this field does not set DataBean's version, which Java derives from the
         * class structure instead.
         */
        private int serialVersionUID;
        private Object refundOprTime;
        private String returnDeliverCompany;
        /**
         * Held as String rather than boolean, so whatever text is set is kept unparsed; any test
         * on it must match that exact text.
         */
        private String isReturn;
        private String isRefund;
        /**
         * Typed Object while amount is a double, so the two are never compared or converted here.
         */
        private Object outTradeTotalAmount;
        private Object returnOprTime;
        private long applyTime;
        private int goodsNum;
        private SpecificationBean specification;
        private String status;
        private long returnDeliverTime;

        public SpecificationBean getSpecification() {
            return specification;
        }

        public void setSpecification(SpecificationBean specification) {
            this.specification = specification;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getReturnDeliverTime() {
            return returnDeliverTime;
        }

        public void setReturnDeliverTime(long returnDeliverTime) {
            this.returnDeliverTime = returnDeliverTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Object getApplyFailReason() {
            return applyFailReason;
        }

        public void setApplyFailReason(Object applyFailReason) {
            this.applyFailReason = applyFailReason;
        }

        public String getOutRefundNo() {
            return outRefundNo;
        }

        public void setOutRefundNo(String outRefundNo) {
            this.outRefundNo = outRefundNo;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getTradeNum() {
            return tradeNum;
        }

        public void setTradeNum(String tradeNum) {
            this.tradeNum = tradeNum;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getReturnDeliverNum() {
            return returnDeliverNum;
        }

        public void setReturnDeliverNum(String returnDeliverNum) {
            this.returnDeliverNum = returnDeliverNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSerialVersionUID() {
            return serialVersionUID;
        }

        public void setSerialVersionUID(int serialVersionUID) {
            this.serialVersionUID = serialVersionUID;
        }

        public Object getRefundOprTime() {
            return refundOprTime;
        }

        public void setRefundOprTime(Object refundOprTime) {
            this.refundOprTime = refundOprTime;
        }

        public String getReturnDeliverCompany() {
            return returnDeliverCompany;
        }

        public void setReturnDeliverCompany(String returnDeliverCompany) {
            this.returnDeliverCompany = returnDeliverCompany;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(String isRefund) {
            this.isRefund = isRefund;
        }

        public Object getOutTradeTotalAmount() {
            return outTradeTotalAmount;
        }

        public void setOutTradeTotalAmount(Object outTradeTotalAmount) {
            this.outTradeTotalAmount = outTradeTotalAmount;
        }

        public Object getReturnOprTime() {
            return returnOprTime;
        }

        public void setReturnOprTime(Object returnOprTime) {
            this.returnOprTime = returnOprTime;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        /**
         * The price and fee fields are separate doubles, and nothing in this class combines them
         * into a total.
         */
        public static class GoodsBean implements Serializable {

            private double agentPrice;
            private double expressFeeAdd;
            private String title;
            private double expressFee;
            private double price;
            private String imgs;
            /**
             * Public with no getter or setter, unlike the other fields, so it is read and written
             * directly.
             */
            public double priceWithTax;
            /**
             * Named with an underscore, and its accessors getPc_img and setPc_img keep that form.
             */
            private String pc_img;

            private String secondTitle;

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public double getExpressFeeAdd() {
                return expressFeeAdd;
            }

            public void setExpressFeeAdd(double expressFeeAdd) {
                this.expressFeeAdd = expressFeeAdd;
            }

            public String getSecondTitle() {
                return secondTitle;
            }

            public void setSecondTitle(String secondTitle) {
                this.secondTitle = secondTitle;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPc_img() {
                return pc_img;
            }

            public void setPc_img(String pc_img) {
                this.pc_img = pc_img;
            }


            public double getAgentPrice() {
                return agentPrice;
            }

            public void setAgentPrice(double agentPrice) {
                this.agentPrice = agentPrice;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getExpressFee() {
                return expressFee;
            }

            public void setExpressFee(double expressFee) {
                this.expressFee = expressFee;
            }
        }

        /**
         * Holds a name and two double adjustments, and nothing here applies them to GoodsBean
         * prices. Unset doubles read as 0.0.
         */
        public static class SpecificationBean implements Serializable{

            private String name;
            /**
             * Default 0.0 when never set, so a missing value can't be told apart from a real zero.
             */
            private double priceAdd;
            private double agentPriceAdd;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPriceAdd() {
                return priceAdd;
            }

            public void setPriceAdd(double priceAdd) {
                this.priceAdd = priceAdd;
            }

            public double getAgentPriceAdd() {
                return agentPriceAdd;
            }

            public void setAgentPriceAdd(double agentPriceAdd) {
                this.agentPriceAdd = agentPriceAdd;
            }
        }
    }
}
