/*
 * Pairs the cart presenter's requests (list a page, change a quantity, delete items) with the view
 * callbacks that receive their results; the presenter holds a View and calls it back.
 */
package com.valnodor.ui.shopingcart.contract;

import com.valnodor.bean.MyShopCartBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface ShopingCartContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getListMyCart(int page,int pageSize,final String type);
        void editShopCart(String id,int skuNum);
        void deleteShopCart(String cartIds,int isChecked);
    }

    interface View extends BaseContract.BaseView {
        void loadShopCartData(List<MyShopCartBean.DataBean> myShopCartBean);
        void loadMoreShopCartData(List<MyShopCartBean.DataBean> myShopCartBean);

        void  loadDeleteShopCartData(String msg);
    }
}
