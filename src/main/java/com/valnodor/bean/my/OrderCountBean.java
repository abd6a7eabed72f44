/*
 * Carries both code and statusCode, a success flag and recordsCount; as a primitive int the count
 * reads 0 when absent.
 */
package com.valnodor.bean.my;

/**
 * Only the count of a list (listOrders / refundApplyList asked for one record).
 */
public class OrderCountBean {

    private String code;
    private String statusCode;
    private boolean success;
    private int recordsCount;

    public String getCode() { return code; }

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public int getRecordsCount() { return recordsCount; }
}
