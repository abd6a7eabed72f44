/*
 * Holds only a success flag, false when the reply omits it.
 */
package com.valnodor.bean.my;

/**
 * 退货申请 的结果; the refund dialog reads success.
 */
public class ReturnApllyBean {

    private boolean success;

    public boolean isSuccess() { return success; }
}
