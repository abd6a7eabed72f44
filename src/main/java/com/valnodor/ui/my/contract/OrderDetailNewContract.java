/*
 * Declares a second order-list view and presenter whose fetch takes an int type, page number,
 * count per page and a string key. Results arrive as ListOrderNewBean items, and cancel and
 * delivery outcomes come back as a boolean and a string.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface OrderDetailNewContract {

    interface View extends BaseContract.BaseView {

        void loadListOrderNewData(List<ListOrderNewBean.DataBean> dataBeans);

        void loadMoreListOrderNewData(List<ListOrderNewBean.DataBean> dataBeans);

        void loadCancelOrder(boolean isSuccess);

        void loadDelivery(String resultStr);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getListOrderNewData(int type,int pageNumber,int countPerPage,String key);

        void cancelOrder(String orderId);

        void delivery(String orderId);
    }


}
