package com.valnodor.bean.my;

/**
 * 新增收货地址 的结果 (data of BaseBean); no caller reads a member.
 */
public class AddAddressBean {
}
