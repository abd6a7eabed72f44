/*
 * Pairs a view that receives a KeFuBean.DataBean through loadKeFu with a presenter whose getKeFu
 * requests it.
 */
package com.valnodor.ui.message.contract;

import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.ui.base.BaseContract;

/**
 * 消息
 */

public interface MessageContract {
    interface View extends BaseContract.BaseView{
        void loadKeFu(KeFuBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getKeFu();
    }
}
