/*
 * Holds a plate's title and its image list; getImages returns the field itself, which may be null.
 */
package com.valnodor.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页每日推荐的二级板块
 */
public class PlateSecondBean implements Serializable {

    private String title;
    private List<String> images;

    public String getTitle() { return title; }

    public List<String> getImages() { return images; }
}
