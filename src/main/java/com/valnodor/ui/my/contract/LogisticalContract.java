/*
 * Declares a tracking view and presenter with two parallel paths, getTrackExpress and
 * getTrackExpressNew, each taking an express id, and both view callbacks receive a
 * WuLiuBean.DataBean.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.WuLiuBean;
import com.valnodor.ui.base.BaseContract;

public interface LogisticalContract {

    interface View extends BaseContract.BaseView {
        void loadTrackExpressData(WuLiuBean.DataBean dataBean);

        void loadTrackExpressNewData(WuLiuBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getTrackExpress(String expressId);

        void getTrackExpressNew(String expressId);
    }


}
