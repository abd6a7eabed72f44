/*
 * Shows return orders as a flat list in which each order is spread over a head row, goods rows and
 * a foot row, each row one DataBean whose item type picks its layout. The head row shows order
 * number and status, a goods row shows the one entry of getGoodsList() picked by
 * getOrderPosition(), and the foot row shows the order's actions. Buttons are only registered here
 * with addOnClickListener, so taps go to the item-child click listener the owner sets on the
 * adapter, which must tell rows apart by position.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

public class ReturnGoodsListNewAdapter extends BaseMultiItemQuickAdapter<ReturnGoodsNewBean.DataBean, BaseViewHolder> {


    /**
     * Type 1 maps to the head layout, 2 to the goods layout and 3 to the foot layout; these
     * numbers must match the values the beans report as their item type.
     */
    public ReturnGoodsListNewAdapter(@Nullable List<ReturnGoodsNewBean.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_list_head);
        addItemType(2, R.layout.item_order_list_body);
        addItemType(3, R.layout.item_order_list_foot);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReturnGoodsNewBean.DataBean dataBean) {

        // Dispatches on the row's view type; any value other than 1, 2 or 3 leaves the recycled
        // view as it was bound before.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                ImageView isselectiId = baseViewHolder.getView(R.id.item_order_detail_isselectId);
                // The selection marker in the head layout is hidden, so head rows here never show
                // one.
                isselectiId.setVisibility(View.GONE);
                //复制
                baseViewHolder.addOnClickListener(R.id.copyId);

                baseViewHolder.setText(R.id.ordernumberId, dataBean.getOrderNum());
                baseViewHolder.setText(R.id.statusId, dataBean.getStatus());

                break;
            case 2:

                //头图片设置
                if (dataBean.getGoodsList() != null && dataBean.getGoodsList().size() > 0) {
                    // The picture comes from the goods entry picked by getOrderPosition(), like the
                    // title, price and quantity below.
                    ImageLoaderUtil.LoadImageForPlaceId(mContext, dataBean.getGoodsList().get(dataBean.getOrderPosition()).getImgs(),
                            (ImageView) baseViewHolder.getView(R.id.item_order_detail_imageviewId), R.drawable.defult_zheng);
                }

                //退货商品列表点击
                baseViewHolder.addOnClickListener(R.id.item_order_detaild_relaId);

                //赋值商品
                ReturnGoodsNewBean.DataBean.GoodsListBean goodsListBea = dataBean.getGoodsList().get(dataBean.getOrderPosition());
                baseViewHolder.setText(R.id.item_order_detail_titleId, "" + goodsListBea.getTitle());
                baseViewHolder.setText(R.id.item_order_detail_fenleiId, "类型分类：" + goodsListBea.getSpecificationName());
                // A priceIncludeTax of 0 shows the plain price; any other value shows priceWithTax
                // with a tax-included tag, e.g. priceWithTax 12.5 gives "￥12.5(含税价)".
                if (goodsListBea.priceIncludeTax == 0) {
                    baseViewHolder.setText(R.id.item_order_detail_priceId, "￥" + goodsListBea.getPrice());
                } else {
                    baseViewHolder.setText(R.id.item_order_detail_priceId, "￥" + goodsListBea.priceWithTax + "(含税价)");
                }
                baseViewHolder.setText(R.id.item_order_detail_numId, "×" + goodsListBea.getNum());

                // The goods row repeats the order's status next to the goods entry.
                baseViewHolder.setText(R.id.item_order_detail_statusId, dataBean.getStatus());

                break;
            case 3:

                RelativeLayout returnRelaId = baseViewHolder.getView(R.id.return_relaId);
                returnRelaId.setVisibility(View.GONE);


                TextView wuliuIdTv = baseViewHolder.getView(R.id.item_order_detaik_wuliuId);
                TextView tuihuoIdTv = baseViewHolder.getView(R.id.item_order_detaik_tuihuoId);
                TextView querenTv = baseViewHolder.getView(R.id.item_order_detaik_querenshouhuoId);
                TextView orderStatusTv = baseViewHolder.getView(R.id.item_order_detail_status_subsId);
                orderStatusTv.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.item_order_detail_status_subsId, dataBean.getStatus());

                // Only orders whose type is 退货退款 (return with refund) get the button shown,
                // relabelled to submit return shipping, and only then is its click registered; any
                // other type string hides it.
                if(dataBean.getType().equals("退货退款")) {
                    querenTv.setVisibility(View.VISIBLE);
                    querenTv.setText("提交退货物流");
                    baseViewHolder.addOnClickListener(R.id.item_order_detaik_querenshouhuoId);
                }else{
                    querenTv.setVisibility(View.GONE);
                }
                tuihuoIdTv.setText("取消退货");
                wuliuIdTv.setText("联系客服");



                //退货商品列表点击
                baseViewHolder.addOnClickListener(R.id.item_order_detaild_relaId);
                //取消退货
                tuihuoIdTv.setVisibility(View.GONE);
                //联系客服
                baseViewHolder.addOnClickListener(R.id.item_order_detaik_wuliuId);
                break;
        }

    }
}
