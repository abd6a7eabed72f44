/*
 * Binds the can-use coupon entries of MyCouponsNewBean the same way as the plain coupon list, with
 * the full-width ￥ sign before the amount.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.utils.DateUtil;

import java.util.List;

public class CouponsNewAdapter extends BaseQuickAdapter<MyCouponsNewBean.DataBean.CanUseBean, BaseViewHolder> {


    public CouponsNewAdapter(int layoutResId, @Nullable List<MyCouponsNewBean.DataBean.CanUseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCouponsNewBean.DataBean.CanUseBean dataBean) {
        baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.item_coupons_layout_titleId, dataBean.getCouponType());
        baseViewHolder.setText(R.id.limit_price, "满" + dataBean.getLowLimit() + "元可用");
        baseViewHolder.setText(R.id.item_coupons_layout_priceId, "￥" + dataBean.getSum());
        baseViewHolder.setText(R.id.couponTypeDes,dataBean.getDescript());
        // The validity text is the 有效期 label, the low date, a hyphen and the super date, both in
        // yyyy.MM.dd form, so the order of the getters fixes which date shows first.
        baseViewHolder.setText(R.id.expiring_date, "有效期" + DateUtil.date2String(dataBean.getLowDate(), "yyyy.MM.dd")
                + "-" + DateUtil.date2String(dataBean.getSuperDate(), "yyyy.MM.dd"));
    }
}
