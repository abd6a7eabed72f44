/*
 * Declares a news-list fetch whose parameters travel as a string map, with view callbacks for a
 * fresh list and for an additional page; NewsflashPresenter requires a "type" entry in that map.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.NewsListBean;
import com.valnodor.ui.base.BaseContract;

import java.util.Map;

public interface NewsflashContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getNewsflashData(Map<String,String> params);
    }

    interface View extends BaseContract.BaseView {
        void loadNewsflashData(NewsListBean newsListBean);
        void loadMoreNewsflashData(NewsListBean newsListBean);
    }
}
