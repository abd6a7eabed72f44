package com.valnodor.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单的数据, built by the goods page (type 0) or the cart (type 1). Money members are numbers and never null.
 */
public class ConfirmMenuHandleBean implements Serializable {

    private int type;
    private long couponsId;
    private String couponsName;
    private BigDecimal couponsPrice = BigDecimal.ZERO;
    private long addressId;
    private int deliverWay;
    private double expressFeeTotal;
    private BigDecimal allTotalPrice = BigDecimal.ZERO;
    private BigDecimal allTotalPriceWithTax = BigDecimal.ZERO;
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    public boolean hasTaxRate;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public long getCouponsId() { return couponsId; }

    public void setCouponsId(long couponsId) { this.couponsId = couponsId; }

    public String getCouponsName() { return couponsName; }

    public void setCouponsName(String couponsName) { this.couponsName = couponsName; }

    public BigDecimal getCouponsPrice() { return couponsPrice; }

    public void setCouponsPrice(BigDecimal couponsPrice) { this.couponsPrice = nz(couponsPrice); }

    public long getAddressId() { return addressId; }

    public void setAddressId(long addressId) { this.addressId = addressId; }

    public int getDeliverWay() { return deliverWay; }

    public void setDeliverWay(int deliverWay) { this.deliverWay = deliverWay; }

    public double getExpressFeeTotal() { return expressFeeTotal; }

    public void setExpressFeeTotal(double expressFeeTotal) { this.expressFeeTotal = expressFeeTotal; }

    public BigDecimal getAllTotalPrice() { return allTotalPrice; }

    public void setAllTotalPrice(BigDecimal allTotalPrice) { this.allTotalPrice = nz(allTotalPrice); }

    public BigDecimal getAllTotalPriceWithTax() { return allTotalPriceWithTax; }

    public void setAllTotalPriceWithTax(BigDecimal allTotalPriceWithTax) { this.allTotalPriceWithTax = nz(allTotalPriceWithTax); }

    public List<GoodsBean> getGoodsBeans() { return goodsBeans; }

    public void setGoodsBeans(List<GoodsBean> goodsBeans) { this.goodsBeans = goodsBeans == null ? new ArrayList<GoodsBean>() : goodsBeans; }

    static BigDecimal nz(BigDecimal v) { return v == null ? BigDecimal.ZERO : v; }

    public static class GoodsBean implements Serializable {
        private long cartId;
        private long goodsId;
        private long specificationId;
        private String specificationName;
        private String specificationImagePath;
        private String img;
        private String title;
        private int num;
        private double price;
        private double unitPrice;
        private double agentPrice;
        private double priceWithTax;
        private double agentPriceWithTax;
        private BigDecimal totalPrice = BigDecimal.ZERO;
        private BigDecimal totalPriceWithTax = BigDecimal.ZERO;
        private BigDecimal finalTotalPrice = BigDecimal.ZERO;
        public boolean hasTaxRate;
        public boolean needShowTaxRate;

        public long getCartId() { return cartId; }

        public void setCartId(long cartId) { this.cartId = cartId; }

        public long getGoodsId() { return goodsId; }

        public void setGoodsId(long goodsId) { this.goodsId = goodsId; }

        public long getSpecificationId() { return specificationId; }

        public void setSpecificationId(long specificationId) { this.specificationId = specificationId; }

        public String getSpecificationName() { return specificationName; }

        public void setSpecificationName(String specificationName) { this.specificationName = specificationName; }

        public String getSpecificationImagePath() { return specificationImagePath; }

        public void setSpecificationImagePath(String specificationImagePath) { this.specificationImagePath = specificationImagePath; }

        public String getImg() { return img; }

        public void setImg(String img) { this.img = img; }

        public String getTitle() { return title; }

        public void setTitle(String title) { this.title = title; }

        public int getNum() { return num; }

        public void setNum(int num) { this.num = num; }

        public double getPrice() { return price; }

        public void setPrice(double price) { this.price = price; }

        public double getUnitPrice() { return unitPrice; }

        public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }

        public double getAgentPrice() { return agentPrice; }

        public void setAgentPrice(double agentPrice) { this.agentPrice = agentPrice; }

        public double getPriceWithTax() { return priceWithTax; }

        public void setPriceWithTax(double priceWithTax) { this.priceWithTax = priceWithTax; }

        public double getAgentPriceWithTax() { return agentPriceWithTax; }

        public void setAgentPriceWithTax(double agentPriceWithTax) { this.agentPriceWithTax = agentPriceWithTax; }

        public BigDecimal getTotalPrice() { return totalPrice; }

        public void setTotalPrice(BigDecimal totalPrice) { this.totalPrice = nz(totalPrice); }

        public BigDecimal getTotalPriceWithTax() { return totalPriceWithTax; }

        public void setTotalPriceWithTax(BigDecimal totalPriceWithTax) { this.totalPriceWithTax = nz(totalPriceWithTax); }

        public void setFinalTotalPrice(BigDecimal finalTotalPrice) { this.finalTotalPrice = nz(finalTotalPrice); }
    }
}
