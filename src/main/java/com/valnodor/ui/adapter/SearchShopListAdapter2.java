/*
 * Lists search results by title alone: each row's only binding puts the item's title into one text
 * view of the given layout.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.SearchShopBean;

import java.util.List;

public class SearchShopListAdapter2 extends BaseQuickAdapter<SearchShopBean.DataBean, BaseViewHolder> {
    public SearchShopListAdapter2(@LayoutRes int layoutResId, @Nullable List<SearchShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShopBean.DataBean item) {
        // The title is set as returned, with no prefix or fallback text added.
        helper.setText(R.id.item_home_search_detail_textviewId,item.getTitle());
    }
}
