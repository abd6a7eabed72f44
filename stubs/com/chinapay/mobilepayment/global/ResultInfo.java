// Stand-in for the ChinaPay mobile payment result, written from this app's calls.
package com.chinapay.mobilepayment.global;

public class ResultInfo {
    private final String respCode, respDesc, orderInfo;

    public ResultInfo(String respCode, String respDesc, String orderInfo) {
        this.respCode = respCode;
        this.respDesc = respDesc;
        this.orderInfo = orderInfo;
    }

    public String getRespCode() { return respCode; }
    public String getRespDesc() { return respDesc; }
    public String getOrderInfo() { return orderInfo; }
}
