/*
 * Serializable pair of plain strings, with no validation or behavior.
 */
package com.valnodor.bean;

import java.io.Serializable;

public class Logistics implements Serializable {//物流信息
    public String companyName;//快递公司名称
    public String logisticsNum;//快递单号
}
