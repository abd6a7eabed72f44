/*
 * Read-only scrolling news entry of a title and a link, both Strings.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 首页滚动资讯
 */
public class HomeNewsListBean implements Serializable {

    private String title;
    private String link;

    public String getTitle() { return title; }

    public String getLink() { return link; }
}
