// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
