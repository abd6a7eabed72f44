/*
 * Single request-response contract: the presenter fetches use-type data for a type string and
 * hands the result to one view callback.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.ui.base.BaseContract;

public interface HomeTabContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGoodsUseTypeData(String type);
    }

    interface View extends BaseContract.BaseView {

        void loadGoodsUseTypeData(GoodsUseTypeBean bean);
    }

}
