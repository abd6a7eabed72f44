/*
 * Mirrors the return-goods contract with ReturnGoodsNewBean items: results of
 * getReturnGoodsNewList come back through loadReturnGoodsNewList or loadMoreReturnGoodsNewList,
 * and the argument-free getKeFu answers through loadKeFu with a KeFuBean.DataBean.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface ReturnOfGoodsNewContract {

    interface View extends BaseContract.BaseView {

        void loadReturnGoodsNewList(List<ReturnGoodsNewBean.DataBean> dataBeans);

        void loadMoreReturnGoodsNewList(List<ReturnGoodsNewBean.DataBean> dataBeans);

        void loadKeFu(KeFuBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * pageIndex, pageSize and type are passed through as given.
         */
        void getReturnGoodsNewList(int pageIndex,int pageSize, String type);

        void getKeFu( );
    }


}
