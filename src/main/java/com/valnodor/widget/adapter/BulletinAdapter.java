/*
 * Base adapter for a scrolling bulletin. Subclasses build one item view per position through
 * getView, the host asks getCount how many items exist, and getRootView gives subclasses an
 * inflater tied to the constructor's context.
 */
package com.valnodor.widget.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {

    protected List<T> mData;
    private LayoutInflater mLayoutInflater;

    public BulletinAdapter(Context context, List<T> dataList) {
        mData = dataList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 公告数量
     */
    public int getCount() {
        // A null list counts as zero items rather than failing.
        return mData == null ? 0 : mData.size();
    }

    /***
     * MarqueeView中的每一条（每一个）viewFlipper的itemView
     */
    public abstract View getView(int position);

    /***
     * 填充item xml布局ID的间接方法
     *
     * @param layoutID item xml布局ID
     * @return xml 转换 View
     */
    protected View getRootView(@LayoutRes int layoutID) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return mLayoutInflater.inflate(layoutID, null);
    }

}
