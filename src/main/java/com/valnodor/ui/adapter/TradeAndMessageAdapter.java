/*
 * Adapter for a list of NewsDetail.ItemBean rows on BaseQuickAdapter, which inflates the given
 * layout for each row; convert is empty, so rows show the layout as inflated, with no item fields
 * bound.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.bean.NewsDetail;

import java.util.List;

public class TradeAndMessageAdapter extends BaseQuickAdapter<NewsDetail.ItemBean, BaseViewHolder> {

    /**
     * Set by the constructor; no method shown here reads it.
     */
    private Context mContext;

    public TradeAndMessageAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<NewsDetail.ItemBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDetail.ItemBean item) {

    }
}
