/*
 * Declares a return-goods view and presenter: results of getReturnGoodsList reach the view through
 * loadReturnGoodsList or loadMoreReturnGoodsList as ReturnGoodsBean items, and getKeFu, which
 * takes no arguments, answers through loadKeFu with a KeFuBean.DataBean.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.my.ReturnGoodsBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface ReturnOfGoodsContract {

    interface View extends BaseContract.BaseView {

        void loadReturnGoodsList(List<ReturnGoodsBean.DataBean> dataBeans);

        void loadMoreReturnGoodsList(List<ReturnGoodsBean.DataBean> dataBeans);

        void loadKeFu(KeFuBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * pageIndex, pageSize and type are passed through as given.
         */
        void getReturnGoodsList(int pageIndex,int pageSize, String type);

        void getKeFu( );
    }


}
