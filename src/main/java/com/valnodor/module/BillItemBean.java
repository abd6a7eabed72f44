/*
 * Serializable holder for one invoice record's fields, passed between screens as an Intent extra;
 * isDefault 1 marks the default entry.
 */
package com.valnodor.module;

import java.io.Serializable;

public class BillItemBean implements Serializable{
    public String pid;
    public String userId;
    public String type;
    public String title;
    public String taxNum;
    public String address;
    public String bankName;
    public String phoneNum;
    public String account;
    public int isDefault;
}
