/*
 * Fills a coupon row from a MyCouponsBean.DataBean: the type as title, the threshold and amount as
 * text, the description, and a validity range built from the low and super dates.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.utils.DateUtil;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<MyCouponsBean.DataBean,BaseViewHolder>{


    public CouponsAdapter(@LayoutRes int layoutResId, @Nullable List<MyCouponsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCouponsBean.DataBean dataBean) {
        baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.item_coupons_layout_titleId,dataBean.getCouponType());
        baseViewHolder.setText(R.id.limit_price,"满" + dataBean.getLowLimit() +"元可用" );
        baseViewHolder.setText(R.id.item_coupons_layout_priceId,"¥" +dataBean.getSum());
        baseViewHolder.setText(R.id.couponTypeDes,dataBean.getDescript());
        // Both dates go through DateUtil.date2String with pattern yyyy.MM.dd and are joined by a
        // hyphen after the 有效期 label; a threshold of 100 reads "满100元可用".
        baseViewHolder.setText(R.id.expiring_date,"有效期" + DateUtil.date2String(dataBean.getLowDate(),"yyyy.MM.dd") + "-" + DateUtil.date2String(dataBean.getSuperDate(),"yyyy.MM.dd") );
    }
}
