package com.valnodor.ui.inter;

import com.valnodor.bean.GoodsDetailBean;

/**
 * ModelDialog回调
 */

public interface OnFormatDialogListenner {
    //选择规格
    void selectSpecifications(GoodsDetailBean.DataBean.SpecificationsBean specification, float taxRate);

    //是否显示弹框
    void isShowDialog(boolean isShow, long goodsId, long specificationId, Integer num);

    //加入购物车
    void insertShopCart(long goodsId, long specificationId, Integer num, int switchSpecifications);

    //立即购买
    void immediatelyBuy(int num, int switchSpecifications, float taxRate);
}
