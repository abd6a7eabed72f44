package com.valnodor.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 (getGoodsById). DataBean also carries the order-screen state set locally (num, totals, remark...).
 */
public class GoodsDetailBean {

    private String statusCode;
    private boolean success;
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private long pid;
        private long goodsId;
        private String title;
        private String secondTitle;
        private String descript;
        private String address;
        private double price;
        private double agentPrice;
        private double expressFee;
        private double expressFeeAdd;
        private Long sales;
        private boolean isCollect;
        private String collectId;
        private List<String> imgs;
        private List<String> banner;
        private List<String> guaranteeNames;
        private List<SpecificationsBean> specifications;
        private long couponsId;
        private String couponsName;
        private String specification;
        private GoodsBean goods;
        public float taxRate;
        private int num;
        private long specificationId;
        private double agentPriceWithTax;
        private double priceWithTaxLocal;
        private String type;
        private double expressFeeTotal;
        private double totalPrice;
        private String remark;

        public long getPid() { return pid; }

        public long getGoodsId() { return goodsId; }

        public String getTitle() { return title; }

        public String getSecondTitle() { return secondTitle; }

        public String getDescript() { return descript; }

        public String getAddress() { return address; }

        public double getPrice() { return price; }

        public void setPrice(double price) { this.price = price; }

        public double getAgentPrice() { return agentPrice; }

        public void setAgentPrice(double agentPrice) { this.agentPrice = agentPrice; }

        public double getExpressFee() { return expressFee; }

        public double getExpressFeeAdd() { return expressFeeAdd; }

        public Long getSales() { return sales; }

        public boolean isCollect() { return isCollect; }

        public String getCollectId() { return collectId; }

        public List<String> getImgs() {
            if (imgs == null) imgs = new ArrayList<>();
            return imgs;
        }

        public List<String> getBanner() {
            if (banner == null) banner = new ArrayList<>();
            return banner;
        }

        public List<String> getGuaranteeNames() { return guaranteeNames; }

        public List<SpecificationsBean> getSpecifications() {
            if (specifications == null) specifications = new ArrayList<>();
            return specifications;
        }

        public long getCouponsId() { return couponsId; }

        public void setCouponsId(long couponsId) { this.couponsId = couponsId; }

        public String getCouponsName() { return couponsName; }

        public void setCouponsName(String couponsName) { this.couponsName = couponsName; }

        public String getSpecification() { return specification; }

        public GoodsBean getGoods() { return goods; }

        public int getNum() { return num; }

        public void setNum(int num) { this.num = num; }

        public long getSpecificationId() { return specificationId; }

        public void setSpecificationId(long specificationId) { this.specificationId = specificationId; }

        public double getAgentPriceWithTax() { return agentPriceWithTax; }

        public void setAgentPriceWithTax(String agentPriceWithTax) { this.agentPriceWithTax = toDouble(agentPriceWithTax); }

        public double getPriceWithTaxLocal() { return priceWithTaxLocal; }

        public void setPriceWithTaxLocal(String priceWithTaxLocal) { this.priceWithTaxLocal = toDouble(priceWithTaxLocal); }

        public String getType() { return type; }

        public void setType(String type) { this.type = type; }

        public double getExpressFeeTotal() { return expressFeeTotal; }

        public void setExpressFeeTotal(double expressFeeTotal) { this.expressFeeTotal = expressFeeTotal; }

        public double getTotalPrice() { return totalPrice; }

        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }

        public String getRemark() { return remark; }

        public void setRemark(String remark) { this.remark = remark; }

        private static double toDouble(String s) {
            try {
                return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The goods of a cart row. */
        public static class GoodsBean implements Serializable {
            private String title;
            private String imgs;
            private double price;
            private double agentPrice;
            private double agentPriceWithTax;
            private double expressFee;
            private double expressFeeAdd;
            public double priceWithTax;

            public String getTitle() { return title; }

            public String getImgs() { return imgs; }

            public double getPrice() { return price; }

            public double getAgentPrice() { return agentPrice; }

            public double getPriceWithTax() { return priceWithTax; }

            public double getAgentPriceWithTax() { return agentPriceWithTax; }

            public double getExpressFee() { return expressFee; }

            public double getExpressFeeAdd() { return expressFeeAdd; }
        }

        public static class SpecificationsBean implements Serializable {
            private long pid;
            private long goodsId;
            private String name;
            private String image;
            private double priceAdd;
            private double agentPriceAdd;
            private int stock;
            private int version;
            private boolean isSingleSelect;

            public long getPid() { return pid; }

            public void setPid(long pid) { this.pid = pid; }

            public long getGoodsId() { return goodsId; }

            public void setGoodsId(long goodsId) { this.goodsId = goodsId; }

            public String getName() { return name; }

            public void setName(String name) { this.name = name; }

            public String getImage() { return image; }

            public void setImage(String image) { this.image = image; }

            public double getPriceAdd() { return priceAdd; }

            public void setPriceAdd(double priceAdd) { this.priceAdd = priceAdd; }

            public double getAgentPriceAdd() { return agentPriceAdd; }

            public void setAgentPriceAdd(double agentPriceAdd) { this.agentPriceAdd = agentPriceAdd; }

            public int getStock() { return stock; }

            public void setStock(int stock) { this.stock = stock; }

            public int getVersion() { return version; }

            public void setVersion(int version) { this.version = version; }

            public boolean isSingleSelect() { return isSingleSelect; }

            public void setSingleSelect(boolean singleSelect) { isSingleSelect = singleSelect; }
        }
    }
}
