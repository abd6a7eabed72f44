/*
 * Declares an order-list view and presenter: getListOrderData fetches by status and page, and the
 * view takes items through loadListOrderData or loadMoreListOrderData. cancelOrder, delivery and
 * retunOfGoods report back through loadCancelOrder with a boolean, loadDelivery with a string and
 * loadReturnOfGoods with nothing.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.ListOrderBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

public interface OrderDetailContract {

    interface View extends BaseContract.BaseView {

        void loadListOrderData(List<ListOrderBean.DataBean> orderBean);

        void loadMoreListOrderData(List<ListOrderBean.DataBean> orderBean);

        void loadCancelOrder(boolean isDel);

        void  loadDelivery(String isSuccess);

        void  loadReturnOfGoods( );

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * The string type is passed through as given.
         */
        void getListOrderData(int orderStatus, int  pageNum,int pageSize, String type);

        void cancelOrder(String orderId);

        void delivery(String orderId);

        void retunOfGoods(Map<String, String> params);
    }


}
