/*
 * Binds GoodsListByTypeIdBean items into a row layout chosen by the caller. That layout must
 * contain tv_goods_title, tv_goods_price and iv_goods, and the banner image is loaded into
 * iv_goods through ImageLoaderUtil.
 */
package com.valnodor.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 商品列表，行布局由页面给出（iv_goods、tv_goods_title、tv_goods_price）
 */
public class GoodsListAdapter extends BaseQuickAdapter<GoodsListByTypeIdBean.DataBean, BaseViewHolder> {

    public GoodsListAdapter(int layoutResId, List<GoodsListByTypeIdBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListByTypeIdBean.DataBean item) {
        // The price is prefixed with the yuan sign as it is, so a price of 12.5 shows as ￥12.5.
        helper.setText(R.id.tv_goods_title, item.getTitle()).setText(R.id.tv_goods_price, "￥" + item.getPrice());
        ImageLoaderUtil.LoadImage(mContext, item.getBanner(), (ImageView) helper.getView(R.id.iv_goods));
    }
}
