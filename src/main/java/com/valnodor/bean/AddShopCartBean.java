package com.valnodor.bean;

/**
 * 加入购物车 的结果 (data of BaseBean); no caller reads a member.
 */
public class AddShopCartBean {
}
