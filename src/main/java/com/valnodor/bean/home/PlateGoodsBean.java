/*
 * Serializable data holder for a sub-section goods entry, exposing public fields without
 * accessors.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 子板块的商品
 */

public class PlateGoodsBean implements Serializable {

    public int isUse;
    public String descript;
    public String addTime;
    public int pid;
    public String name;

}
