package com.valnodor.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.utils.ImageLoaderUtil;

/**
 * 最新上架的商品（图、标题）
 */
public class RecentSkuAdapter extends BaseQuickAdapter<NewHomeBean.HomeData.NewProductSkuBean, BaseViewHolder> {

    public RecentSkuAdapter() {
        super(R.layout.item_recent_sku);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeBean.HomeData.NewProductSkuBean item) {
        helper.setText(R.id.tv_goods_title, item.title);
        ImageLoaderUtil.LoadImage(mContext, item.banner, (ImageView) helper.getView(R.id.iv_goods));
    }
}
