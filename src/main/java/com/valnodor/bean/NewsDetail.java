/*
 * Wraps a list of items whose ItemBean type declares no fields of its own.
 */
package com.valnodor.bean;

import java.util.List;

/**
 * 新闻详情 (ClientNews); callers use only the item type.
 */
public class NewsDetail {

    private List<ItemBean> item;

    public List<ItemBean> getItem() { return item; }

    public static class ItemBean {
    }
}
