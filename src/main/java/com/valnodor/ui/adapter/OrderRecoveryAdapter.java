/*
 * Binds one ListOrderNewBean.DataBean per row in item_order_recovery and shows a single product,
 * the one at orderPosition in goodsList. The image, the title, the details link and all action
 * buttons are registered as child views. Every click on them goes to the page's item child click
 * listener, which tells them apart by view id.
 */
package com.valnodor.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 恢复订单：一单一行，显示 orderPosition 指向的商品；按钮交给页面的子项点击
 */
public class OrderRecoveryAdapter extends BaseQuickAdapter<ListOrderNewBean.DataBean, BaseViewHolder> {

    public OrderRecoveryAdapter(List<ListOrderNewBean.DataBean> data, int position) {
        super(R.layout.item_order_recovery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListOrderNewBean.DataBean item) {
        // goodsList must be non-null and orderPosition must be a valid index into it, or binding
        // throws.
        ListOrderNewBean.DataBean.GoodsListBean goods = item.getGoodsList().get(item.getOrderPosition());
        ImageLoaderUtil.LoadImage(mContext, goods.getSpecificationImagePath(), (ImageView) helper.getView(R.id.ivChattingImage));
        helper.setText(R.id.tvOrderNum, "订单号：" + item.getOrderNum())
                .setText(R.id.tvStatus, item.getStatus())
                .setText(R.id.tvGoodsTitle, goods.getTitle())
                .setText(R.id.tvPrice, "合计：￥" + item.getFinalPrice())
                .addOnClickListener(R.id.ivChattingImage)
                .addOnClickListener(R.id.tvGoodsTitle)
                .addOnClickListener(R.id.tvSeeDetails)
                .addOnClickListener(R.id.bt_buy_again)
                .addOnClickListener(R.id.bt_pay)
                .addOnClickListener(R.id.bt_look_logistics)
                .addOnClickListener(R.id.bt_order_leave_amesage)
                .addOnClickListener(R.id.bt_order_refund)
                .addOnClickListener(R.id.bt_talk_customer);
    }
}
