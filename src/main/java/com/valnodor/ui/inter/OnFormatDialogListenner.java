package com.valnodor.ui.inter;

import com.valnodor.bean.GoodsDetailBean;

/**
 * ModelDialog回调
 */

public interface OnFormatDialogListenner {
    //选择规格
    void selectSpecifications(GoodsDetailBean.DataBean.SpecificationsBean isGenerateOrder, float price);

    //是否显示弹框
    void isShowDialog(boolean isShow, long specId, long num, Integer orPhoneGoodsId);

    //加入购物车
    void insertShopCart(long goodsId, long specId, Integer num, int goodsNum);

    //立即购买
    void immediatelyBuy(int specId, int id, float price);
}
