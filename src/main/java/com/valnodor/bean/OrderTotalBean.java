package com.valnodor.bean;

/**
 * 订单总价 (getOrderTotal); no caller reads a member.
 */
public class OrderTotalBean {
}
