/*
 * Exposes status code, success flag and message as public fields, with no accessors.
 */
package com.valnodor.bean.home;

/**
 * 领取所有优惠券的结果
 */
public class GetAllPrizeBean {

    public String statusCode;
    public boolean success;
    public String message;
}
