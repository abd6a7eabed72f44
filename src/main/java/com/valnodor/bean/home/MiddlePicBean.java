/*
 * Read-only holder of one image string, Serializable.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 首页中间的广告图
 */
public class MiddlePicBean implements Serializable {

    private String img;

    public String getImg() { return img; }
}
