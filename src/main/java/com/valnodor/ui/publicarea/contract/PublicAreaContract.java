/*
 * Defines the contract shared by several pages. It covers user info, goods details, adding and
 * batch-deleting collections, adding to cart and fetching customer-service data, and delivers
 * results through the view's load methods.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.AddCollectBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.ui.base.BaseContract;

/**
 * 所有页面的公共部分
 */

public interface PublicAreaContract {
    interface View extends BaseContract.BaseView {

        void loadUserInfo(UserInfoBean.DataBean data);

        void loadGoodsData(GoodsDetailBean goodsDetailBean);

        void loadCollectData(AddCollectBean addCollectBean);

        /**
         * The batch-delete result arrives as a plain string, not a bean.
         */
        void loadDelCollectBatch(String result);

        void loadKeFu( KeFuBean.DataBean data);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getUserInfo();

        void getGoodsById(String goodsId, String account);

        void addCollect(String goodsId);

        void delCollectBatch(String collectIds, int isDel, String isSuccess);

        /**
         * addCart has no matching view callback in this contract.
         */
        void addCart(long goodsId, long specificationId, Integer num);

        void getKeFu();
    }
}
