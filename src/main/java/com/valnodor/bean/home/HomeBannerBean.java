/*
 * Read-only banner with an image and a linkId kept as a String, not a number.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 首页轮播图
 */
public class HomeBannerBean implements Serializable {

    private String img;
    private String linkId;

    public String getImg() { return img; }

    public String getLinkId() { return linkId; }
}
