package com.valnodor.bean;

/**
 * 快递费 (getExpressByAddress*, as BaseBean&lt;DataBean&gt;)
 */
public class ExpressFeeBean {

    public static class DataBean {
        private double totalExpressFee;

        public double getTotalExpressFee() { return totalExpressFee; }
    }
}
