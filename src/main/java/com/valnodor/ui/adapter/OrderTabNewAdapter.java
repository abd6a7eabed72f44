/*
 * Renders orders as a multi-type list in which ListOrderNewBean.DataBean items appear as head rows
 * (type 1), goods body rows (type 2) and foot rows (type 3); each item's type picks its layout.
 * Head rows show order number and status, plus a selection toggle when the constructor's position
 * is 1. The toggle flips the item's select flag and passes the signed final price to the
 * OnOrderSelectListenner. Body rows show the goods entry at the item's orderPosition and format
 * its price from the entry's tax rate and the order's priceIncludeTax flag. Foot rows build the
 * tax and shipping note, the total, the goods count and the status-dependent action buttons, whose
 * taps reach the host through child click ids.
 */
package com.valnodor.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.ui.my.contract.OnOrderSelectListenner;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

public class OrderTabNewAdapter extends BaseMultiItemQuickAdapter<ListOrderNewBean.DataBean, BaseViewHolder> {

    private OnOrderSelectListenner mListenner;
    /**
     * Only the value 1 makes the head row's selection toggle visible.
     */
    private int mPosition = 0;
    private boolean mHasTax = false;

    /**
     * Item types 1, 2 and 3 map to the head, body and foot layouts; bean item types must use these
     * numbers.
     */
    public OrderTabNewAdapter(List<ListOrderNewBean.DataBean> data, int position) {
        super(data);
        mPosition = position;
        addItemType(1, R.layout.item_order_list_head);
        addItemType(2, R.layout.item_order_list_body);
        addItemType(3, R.layout.item_order_list_foot);
    }

    /**
     * Head-row toggles call this listener without a null check, so it must be set before one is
     * tapped.
     */
    public void setOnOrderSelectListenner(OnOrderSelectListenner listenner) {
        this.mListenner = listenner;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ListOrderNewBean.DataBean item) {
        int itemType = baseViewHolder.getItemViewType();
        switch (itemType){
            case 1://订单头部
                baseViewHolder.addOnClickListener(R.id.copyId);
                baseViewHolder.setText(R.id.ordernumberId, item.getOrderNum());
                baseViewHolder.setText(R.id.statusId, item.getStatus());
                final ImageView selectImageView = baseViewHolder.getView(R.id.item_order_detail_isselectId);
                // With any constructor position other than 1, the toggle is gone and selection
                // cannot change from this view.
                selectImageView.setVisibility(mPosition==1? View.VISIBLE: View.GONE);
                int position = baseViewHolder.getAdapterPosition();
                // The toggle direction comes from the view's selected state, and the flag is
                // written to the captured item. Example: finalPrice 12.5 while selected clears the
                // flag and reports -12.5.
                selectImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断是否选中或者未选中
                        if (selectImageView.isSelected()) {
                            selectImageView.setSelected(false);
                            item.setSelect(false);
                            //减少
                            mListenner.orderSelectListenner(-1*item.getFinalPrice());
                        } else {
                            selectImageView.setSelected(true);
                            item.setSelect(true);
                            //增加
                            mListenner.orderSelectListenner(item.getFinalPrice());
                        }
                    }
                });

                // Restores the selected state from the item after the listener is attached, so a
                // recycled head row does not keep the previous order's state.
                if(item.isSelect()){
                    selectImageView.setSelected(true);
                }else{
                    selectImageView.setSelected(false);
                }
                break;
            case 2://商品
                // A null or empty goods list returns before any body view is set.
                if(item.getGoodsList()==null || item.getGoodsList().size()==0){//用户下单商品列表为空时不显示
                    return;
                }
                // orderPosition must be a valid index into this item's goods list.
                ListOrderNewBean.DataBean.GoodsListBean goodsListBean = item.getGoodsList().get(item.getOrderPosition());
                if (null != item.getGoodsList() && item.getGoodsList().size()>0){
                    // Prefers the specification's image and falls back to the goods image when the
                    // specification path is null or empty.
                    String img = goodsListBean.getSpecificationImagePath();
                    if(img == null || img.length() <= 0){
                        img = goodsListBean.getImgs();
                    }
                    ImageLoaderUtil.LoadImageForPlaceId(mContext, img, (ImageView) baseViewHolder.getView(R.id.item_order_detail_imageviewId), R.drawable.defult_zheng);
                }

                baseViewHolder.addOnClickListener(R.id.item_order_detaild_relaId);
                baseViewHolder.setText(R.id.item_order_detail_titleId, "" + goodsListBean.getTitle());//添加标题
                baseViewHolder.setText(R.id.item_order_detail_fenleiId, "类型分类：" + goodsListBean.getSpecificationName());//添加分类标题
                // setFlags below replaces all paint flags, so each branch re-adds anti-aliasing,
                // and only the untaxed-order branch adds strike-through.
                TextView price = baseViewHolder.getView(R.id.item_order_detail_priceId);
                price.getPaint().setAntiAlias(true);


                // A zero rate shows the plain price and hides the agent-price view. A positive
                // rate (Float.compare returns 1) branches on priceIncludeTax. A negative rate
                // matches neither branch, so the price views keep what was last bound.
                if(Float.compare(goodsListBean.taxRate,0)==0){
                    price.getPaint().setFlags(Paint. ANTI_ALIAS_FLAG );
                    baseViewHolder.setText(R.id.item_order_detail_priceId, "￥"+goodsListBean.getPrice());
                    baseViewHolder.setGone(R.id.item_order_detail_agentpriceId,false);
                }else if(Float.compare(goodsListBean.taxRate,0)==1){
                    // When priceIncludeTax is 0, priceWithTax 113 and price 100 show "￥113" struck
                    // through, with "￥100(不含税)" in the agent-price view. Any other value shows
                    // "￥113(含税价)" and hides the agent-price view.
                    if(item.priceIncludeTax == 0) {
                        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中线
                        //价格
                        baseViewHolder.setText(R.id.item_order_detail_priceId, "￥"+goodsListBean.priceWithTax);
                        // BaseViewHolder.setGone(id, true) makes the view visible, and false makes
                        // it gone.
                        baseViewHolder.setGone(R.id.item_order_detail_priceId, true);
                        //代理价
                        baseViewHolder.setText(R.id.item_order_detail_agentpriceId, "￥"+goodsListBean.getPrice() + "(不含税)");
                        baseViewHolder.setGone(R.id.item_order_detail_agentpriceId, true);
                    }else{
                        price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                        //含税价（）,价格
                        baseViewHolder.setText(R.id.item_order_detail_priceId, "￥"+goodsListBean.priceWithTax+"(含税价)");
                        baseViewHolder.setGone(R.id.item_order_detail_priceId, true);
                        //代理价
                        baseViewHolder.setGone(R.id.item_order_detail_agentpriceId, false);
                    }
                }
                baseViewHolder.setText(R.id.item_order_detail_numId, "×" + goodsListBean.getNum());//添加数量
                baseViewHolder.setText(R.id.item_order_detail_statusId, item.getStatus());//订单状态
                break;
            case 3://订单底部
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_goon_payId);//继续支付
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_querenshouhuoId);//确认收货
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_wuliuId);//物流
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_tuihuoId);//退货
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_cancle_orderId);//取消订单
                String yunfei = null;
                // The note comes from two checks. priceIncludeTax 1 with a fee of 8 gives
                // "(含税含运费)". Any other priceIncludeTax with a fee of 0 or less gives "(不含税不含运费)".
                if(item.priceIncludeTax == 1){//含税价格
                    if(Double.compare(item.getExpressFee(),0)==1){//有运费
                        yunfei = "(含税含运费)";
                    }else{
                        yunfei = "(含税不含运费)";
                    }
                }else{
                    if(Double.compare(item.getExpressFee(),0)==1){//有运费
                        yunfei = "(不含税含运费)";
                    }else{
                        yunfei = "(不含税不含运费)";
                    }
                }

                baseViewHolder.setText(R.id.item_order_detail_yunfeiId, yunfei);//运费
                baseViewHolder.setText(R.id.item_order_detail_hejiId, "合计:" + item.getFinalPrice());//合计
                // Counts goods entries, not quantities. Three entries with num 2 each show
                // "共计3件商品". The goods list must be non-null for this loop.
                int count = 0;
                for (ListOrderNewBean.DataBean.GoodsListBean list :
                        item.getGoodsList()) {
                    count++;
                }
                baseViewHolder.setText(R.id.item_order_detail_gongjiId, "共计" + count + "件商品");

                TextView wuliuTextView = baseViewHolder.getView(R.id.item_order_detaik_wuliuId);
                TextView querenshouhuoTextView = baseViewHolder.getView(R.id.item_order_detaik_querenshouhuoId);
                TextView goOnPayTextView = baseViewHolder.getView(R.id.item_order_detaik_goon_payId);
                TextView cancelOrderTextView = baseViewHolder.getView(R.id.item_order_detaik_cancle_orderId);
                //只要是待付款就显示继续支付和取消订单
                TextView tuihuoTextView = baseViewHolder.getView(R.id.item_order_detaik_tuihuoId);

                // Same status-to-button mapping as the single-row order adapter. "待付款" shows pay
                // and cancel, "待发货" shows logistics and return, "退款中" hides all five, and any
                // other value shows logistics, confirm receipt and return.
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
                break;
            default:
                break;

        }
  }
}
