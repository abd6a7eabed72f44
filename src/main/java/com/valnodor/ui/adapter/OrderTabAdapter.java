/*
 * Binds each order in a ListOrderBean list to one row. It sets which action buttons show from the
 * order's status string, fills in goods, price, quantity and order-number text, and registers
 * child click ids so the host screen can handle button taps. When the item asks for it, a
 * selection box toggles the item's select flag and passes the signed final price to the
 * OnOrderSelectListenner. On every bind the select icon is reset from the item's flag, and
 * getIsSelect reads the icon back to decide which way a tap toggles.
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
import com.valnodor.bean.my.ListOrderBean;
import com.valnodor.ui.my.contract.OnOrderSelectListenner;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

public class OrderTabAdapter extends BaseQuickAdapter<ListOrderBean.DataBean, BaseViewHolder> {

    private int type;
    private OnOrderSelectListenner mListenner;


    /**
     * layoutResId is the row layout handed to the base adapter, and position is kept in type.
     */
    public OrderTabAdapter(@LayoutRes int layoutResId, @Nullable List<ListOrderBean.DataBean> data,int position) {
        super(layoutResId, data);
        type = position;
    }

    /**
     * The selection click handler calls this listener without a null check, so it must be set
     * before any selection box can be tapped.
     */
    public void setOnOrderSelectListenner(OnOrderSelectListenner listenner) {
        this.mListenner = listenner;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    /**
     * Called for every row bind, and rows are recycled, so each status branch below sets all five
     * buttons' visibility rather than relying on earlier state.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ListOrderBean.DataBean item) {

        TextView wuliuTextView = baseViewHolder.getView(R.id.item_order_detaik_wuliuId);
        TextView querenshouhuoTextView = baseViewHolder.getView(R.id.item_order_detaik_querenshouhuoId);
        TextView goOnPayTextView = baseViewHolder.getView(R.id.item_order_detaik_goon_payId);
        TextView cancelOrderTextView = baseViewHolder.getView(R.id.item_order_detaik_cancle_orderId);
        //只要是待付款就显示继续支付和取消订单
        TextView tuihuoTextView = baseViewHolder.getView(R.id.item_order_detaik_tuihuoId);

        // The status must be non-null and is matched against exact strings. "待付款" shows pay and
        // cancel, "待发货" shows logistics and return, and "退款中" hides all five buttons. Any other
        // value shows logistics, confirm receipt and return.
        if(item.getStatus().equals("待付款")){
            wuliuTextView.setVisibility(View.GONE);
            querenshouhuoTextView.setVisibility(View.GONE);
            goOnPayTextView.setVisibility(View.VISIBLE);
            cancelOrderTextView.setVisibility(View.VISIBLE);
            tuihuoTextView.setVisibility(View.GONE);
        }else if(item.getStatus().equals("待发货")){
            wuliuTextView.setVisibility(View.VISIBLE);
            querenshouhuoTextView.setVisibility(View.GONE);
            goOnPayTextView.setVisibility(View.GONE);
            cancelOrderTextView.setVisibility(View.GONE);
            tuihuoTextView.setVisibility(View.VISIBLE);
        }else if (item.getStatus().equals("退款中")){
            wuliuTextView.setVisibility(View.GONE);
            querenshouhuoTextView.setVisibility(View.GONE);
            goOnPayTextView.setVisibility(View.GONE);
            cancelOrderTextView.setVisibility(View.GONE);
            tuihuoTextView.setVisibility(View.GONE);
        } else {
            wuliuTextView.setVisibility(View.VISIBLE);
            querenshouhuoTextView.setVisibility(View.VISIBLE);
            goOnPayTextView.setVisibility(View.GONE);
            cancelOrderTextView.setVisibility(View.GONE);
            tuihuoTextView.setVisibility(View.VISIBLE);
       }


//        ItemClicks
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_goon_payId);//继续支付
        // BaseQuickAdapter routes taps on these registered ids to the host's item-child-click
        // listener, which tells them apart by view id.
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_querenshouhuoId);//确认收货
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_wuliuId);//物流
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_tuihuoId);//退货
        baseViewHolder.addOnClickListener(R.id.item_order_detaild_relaId);//跳转到详情
        baseViewHolder.addOnClickListener(R.id.item_order_detaik_cancle_orderId);//取消订单
        baseViewHolder.addOnClickListener(R.id.copyId);//复制订单号

        // The image only loads when both goods and its image path are present; defult_zheng is the
        // placeholder passed to the loader.
        if (null != item.getGoods() && null != item.getGoods().getImgs())
            ImageLoaderUtil.LoadImageForPlaceId(mContext, item.getGoods().getImgs(), (ImageView) baseViewHolder.getView(R.id.item_order_detail_imageviewId), R.drawable.defult_zheng);
        if (item.getGoods() != null) {
            baseViewHolder.setText(R.id.item_order_detail_titleId, "" + item.getGoods().getTitle());//添加标题
        }
        // The specification is read without a null check here, so every item needs a non-null
        // specification.
        baseViewHolder.setText(R.id.item_order_detail_fenleiId, "类型分类：" + item.getSpecification().getName());//添加分类标题
        if (item.getGoods() != null) {
            baseViewHolder.setText(R.id.item_order_detail_priceId, "￥" + item.getGoods().getPrice());//添加现价
            baseViewHolder.setText(R.id.item_order_detail_agentpriceId, "(代理价:" + item.getGoods().getAgentPrice() + "元)");//添加代理价
        }
        baseViewHolder.setText(R.id.item_order_detail_numId, "×" + item.getNum());//添加数量
        baseViewHolder.setText(R.id.item_order_detail_statusId, item.getStatus());//订单状态
        baseViewHolder.setText(R.id.item_order_detail_yunfeiId, "(含运费)");//运费
        baseViewHolder.setText(R.id.item_order_detail_hejiId, "合计:" + item.getFinalPrice());//合计
        baseViewHolder.setText(R.id.item_order_detail_gongshangpinId, "共" + item.getNum() + "件商品");//共计商品
        baseViewHolder.setText(R.id.order_numId, "订单号:" + item.getOrderNum());//订单号

            final ImageView selectImageView = baseViewHolder.getView(R.id.item_order_detail_isselectId);
        final RelativeLayout selectRelativeLayout = baseViewHolder.getView(R.id.selectRrelaId);
        // isShowSelect controls whether the selection box exists for this row at all; the icon's
        // state is set separately below.
        if(item.isShowSelect()){//那么此时需要全选框
            selectRelativeLayout.setVisibility(View.VISIBLE);
        }else{
            selectRelativeLayout.setVisibility(View.GONE);
        }
            // Captured at bind time; the click handler uses this value to index mData, so it
            // refers to whatever item sits there when the tap happens.
            final int position = baseViewHolder.getLayoutPosition();
            // Toggle example: with finalPrice 30 and the select icon showing, a tap switches to
            // unselect, sets the flag false and reports -30. The next tap reports +30.
            selectRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否选中或者未选中
                    if (getIsSelect(selectImageView, position)) {
                        selectImageView.setImageResource(R.drawable.unselect);
                        mData.get(position).setSelect(false);
                        //减少
                        mListenner.orderSelectListenner(-1*item.getFinalPrice());
                    } else {
                        selectImageView.setImageResource(R.drawable.select);
                        mData.get(position).setSelect(true);
                        //增加
                        mListenner.orderSelectListenner(item.getFinalPrice());
                    }
                }
            });

        // This runs after the listener is attached so that a recycled row shows this item's flag
        // and not the previous item's icon.
        if(item.isSelect()){
            selectImageView.setImageResource(R.drawable.select);
        }else{
            selectImageView.setImageResource(R.drawable.unselect);
        }
        }



  /**
   * Compares the icon's current drawable constant state with R.drawable.select. As a side effect
   * it writes the result into mData at position, which the caller then overwrites with the toggled
   * value.
   */
  public boolean getIsSelect(ImageView imageView, int position){
      //判断是否选中
      if (imageView.getDrawable().getCurrent().getConstantState().equals(mContext.getResources().getDrawable(R.drawable.select).getConstantState())) {
          mData.get(position).setSelect(true);
          return true;
      }else{
          mData.get(position).setSelect(false);
          return false;
      }
  }
}
