/*
 * Read-only goods type with pid, name and image; pid here is an int, where other beans use long.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 商品分类 (首页宫格)
 */
public class GoodsTypesBean implements Serializable {

    private int pid;
    private String name;
    private String img;

    public int getPid() { return pid; }

    public String getName() { return name; }

    public String getImg() { return img; }
}
