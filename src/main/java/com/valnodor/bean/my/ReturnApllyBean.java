package com.valnodor.bean.my;

/**
 * 退货申请 的结果; no caller reads a member.
 */
public class ReturnApllyBean {
}
