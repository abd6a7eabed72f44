/*
 * Binds return or refund records into rows that reuse the order-row views. Each row shows the
 * goods image, title, specification, prices, quantity, the return type in the status slot and the
 * return status in a sub-status line. The shared order buttons are relabelled for the return flow.
 * Only records of type "退货退款" show the confirm button, relabelled for submitting return logistics.
 * Taps reach the host through child click ids for copy, detail, contact service and, where shown,
 * submitting logistics.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.ReturnGoodsBean;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

public class ReturnGoodsListAdapter extends BaseQuickAdapter<ReturnGoodsBean.DataBean, BaseViewHolder> {

    public ReturnGoodsListAdapter(@LayoutRes int layoutResId, @Nullable List<ReturnGoodsBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReturnGoodsBean.DataBean item) {

        // Unlike some order rows, goods and specification are each null-checked before their text
        // is set.
        if (null != item.getGoods() && null != item.getGoods().getImgs()) {
            ImageLoaderUtil.LoadImageForPlaceId(mContext, item.getGoods().getImgs(), (ImageView) baseViewHolder.getView(R.id.item_order_detail_imageviewId), R.drawable.defult_zheng);
        }
        if (item.getGoods() != null) {
            baseViewHolder.setText(R.id.item_order_detail_titleId, "" + item.getGoods().getTitle());//添加标题
        }
        if (item.getSpecification() != null) {
            baseViewHolder.setText(R.id.item_order_detail_fenleiId, "类型分类：" + item.getSpecification().getName());//添加分类标题
        }
        if (item.getGoods() != null) {
            baseViewHolder.setText(R.id.item_order_detail_priceId, "￥" + item.getGoods().getPrice());//添加现价
            baseViewHolder.setText(R.id.item_order_detail_agentpriceId, "(代理价:" + item.getGoods().getAgentPrice() + "元)");//添加代理价
        }
        baseViewHolder.setText(R.id.item_order_detail_numId, "×" + item.getGoodsNum());//添加数量
        // The return type fills the status view and must be non-null, because it is compared with
        // equals below.
        baseViewHolder.setText(R.id.item_order_detail_statusId, item.getType());//订单状态
        baseViewHolder.setText(R.id.order_numId, "订单号:" + item.getOrderNum());//订单号
        baseViewHolder.addOnClickListener(R.id.copyId);//复制订单号

        //return_relaId
        RelativeLayout returnRelaId = baseViewHolder.getView(R.id.return_relaId);
        // Hidden on every row, so the order-row area with this id never appears in this list.
        returnRelaId.setVisibility(View.GONE);

        TextView wuliuTextView = baseViewHolder.getView(R.id.item_order_detaik_wuliuId);
        TextView tuihuoTextView = baseViewHolder.getView(R.id.item_order_detaik_tuihuoId);
        TextView querenshouhuoTextView = baseViewHolder.getView(R.id.item_order_detaik_querenshouhuoId);
        TextView statusSubsTextView = baseViewHolder.getView(R.id.item_order_detail_status_subsId);
        statusSubsTextView.setVisibility(View.VISIBLE);
        baseViewHolder.setText(R.id.item_order_detail_status_subsId, item.getStatus());

        // Only an exact "退货退款" type shows the relabelled confirm button and registers its click.
        // Every other type hides it, so a recycled row cannot keep it.
        if (item.getType().equals("退货退款")) {
            querenshouhuoTextView.setVisibility(View.VISIBLE);
            querenshouhuoTextView.setText("提交退货物流");
            baseViewHolder.addOnClickListener(R.id.item_order_detaik_querenshouhuoId);//提交物流
        } else {
            querenshouhuoTextView.setVisibility(View.GONE);
        }
        tuihuoTextView.setText("取消退货");

        // Relabelled to contact service but still registered under the logistics id, so the host
        // handles this tap under item_order_detaik_wuliuId.
        wuliuTextView.setText("联系客服");

        //详情
        baseViewHolder.addOnClickListener(R.id.item_order_detaild_relaId);

        //取消退货
        tuihuoTextView.setVisibility(View.GONE);
        //查看物流
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_wuliuId);

    }

}
