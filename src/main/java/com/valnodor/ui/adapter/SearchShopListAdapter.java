/*
 * Binds one search result per row: image, title, description, price and agent price. Both prices
 * are shown as stored when the item's tax rate is zero, and otherwise are converted through
 * MoneyUtil and tagged as tax-included.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.MoneyUtil;

import java.util.List;

public class SearchShopListAdapter extends BaseQuickAdapter<SearchShopBean.DataBean, BaseViewHolder> {
    public SearchShopListAdapter(@LayoutRes int layoutResId, @Nullable List<SearchShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShopBean.DataBean item) {
        // Image, title, description and the untaxed agent price are read from mData at this layout
        // position, while the tax branch reads price and rate from the bound item.
        final int position = helper.getLayoutPosition();
        ImageLoaderUtil.LoadImageForPlaceId(mContext, mData.get(position).getImg(),
                (ImageView) helper.getView(R.id.ietm_home_tab_detail_imageviewId), R.drawable.defult_small);
        helper.setText(R.id.ietm_home_tab_detail_titleId, "" + mData.get(position).getTitle());
        helper.setText(R.id.ietm_home_tab_detail_descriptId, mData.get(position).getDescript());

        // Float.compare treats only 0.0 as equal to 0, so -0.0 or any non-zero rate takes the
        // taxed branch, where MoneyUtil derives both shown prices from the stored price and the
        // rate.
        if (Float.compare(0, item.taxRate) == 0) {
            helper.setText(R.id.ietm_home_tab_detail_priceId, "￥" + item.getPrice());
            helper.setText(R.id.ietm_home_tab_detail_agentPriceId, "(代理价:" + mData.get(position).getAgentPrice() + "元)");
        } else {
            helper.setText(R.id.ietm_home_tab_detail_priceId, "￥" + MoneyUtil.INSTANCE.getTaxPrice(item.getPrice(), item.taxRate) + "(含税价)");
            helper.setText(R.id.ietm_home_tab_detail_agentPriceId, "(代理价:" + MoneyUtil.INSTANCE.getTaxAgentPrice(item.getAgentPrice(), item.taxRate) + "元)");
        }
    }
}
