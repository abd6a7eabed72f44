/*
 * Serializable response holder with a status code, a success flag and a list of GoodsTypesBean
 * entries.
 */
package com.valnodor.ui.home.bean;

import com.valnodor.bean.home.GoodsTypesBean;

import java.io.Serializable;
import java.util.List;

public class ClassifyTitleData implements Serializable {
    public String statusCode;
    public boolean success;
    public List<GoodsTypesBean> data;
}
