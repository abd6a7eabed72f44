/*
 * Binds one OrderDetail per row: the order number, status, time and paid price from orderDetail,
 * which must be non-null; the address when there is one; and one OrderDetailGoodsItem per sku.
 * tv_logistics is registered as a child view, so its clicks reach the page's item child click
 * listener.
 */
package com.valnodor.ui.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.OrderDetail;
import com.valnodor.widget.OrderDetailGoodsItem;

/**
 * 订单详情：订单信息、收货地址和商品；“查看物流”为子项点击
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetail, BaseViewHolder> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail item) {
        OrderDetail.Order order = item.orderDetail;
        helper.setText(R.id.tv_order_num, "订单号：" + order.orderNum)
                .setText(R.id.tv_order_status, order.status)
                .setText(R.id.tv_order_time, "下单时间：" + order.createTime)
                .setText(R.id.tv_order_price, "实付：￥" + order.finalPrice)
                .addOnClickListener(R.id.tv_logistics);
        OrderDetail.Address address = item.address;
        // With a null address, tv_address is not touched and keeps whatever it showed before.
        if (address != null) {
            helper.setText(R.id.tv_address, address.name + " " + address.phone + "\n" + address.province + address.city + address.district + address.address);
        }
        LinearLayout goods = helper.getView(R.id.ll_goods);
        // Clears the goods left from an earlier binding of this recycled row before adding this
        // order's items.
        goods.removeAllViews();
        if (item.skuList != null) {
            for (OrderDetail.GoodsDTOList sku : item.skuList) {
                OrderDetailGoodsItem view = new OrderDetailGoodsItem(mContext);
                view.bindGoods(sku);
                goods.addView(view);
            }
        }
    }
}
