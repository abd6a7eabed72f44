/*
 * Shows NewsDetail.ItemBean entries in a list through BaseQuickAdapter and keeps the Context
 * passed to either constructor.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.bean.NewsDetail;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<NewsDetail.ItemBean, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(List<NewsDetail.ItemBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
    }

    /**
     * Passes the row layout and a list that may be null to the base class; the first constructor
     * passes only the list.
     */
    public MessageAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<NewsDetail.ItemBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetail.ItemBean item) {

    }
}
