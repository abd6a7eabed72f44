package com.valnodor.bean.my;

/**
 * 修改资料/密码/地址/购物车 的结果 (data of BaseBean); no caller reads a member.
 */
public class EditUserInfoBean {
}
