/*
 * Declares a fetch of one news item's content by a pid string, delivered to a single view callback
 * as a ZiXunBean.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.ZiXunBean;
import com.valnodor.ui.base.BaseContract;

public interface NewsflashDetailContract {

    interface Presenter extends BaseContract.BasePresenter<NewsflashDetailContract.View> {
        void getNewsContent(String pid);
    }

    interface View extends BaseContract.BaseView {
        void loadNewsflashData(ZiXunBean ziXunBean);
    }
}
