/*
 * Declares search. The hot and history callbacks take no arguments. A paged keyword search returns
 * its result through either a fresh-result or a further-page view callback.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.ui.base.BaseContract;

public interface HomeSearchContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getHotData();

        void getHistorySearchData();

        void getSearchData(int pageCode, int pageSize, String mContentString, String type);
    }

    interface View extends BaseContract.BaseView {
        void loadHotData();

        void loadHistorySearchData();

        void loadSearchData(SearchShopBean searchShopBean);

        void loadMoreSearchData(SearchShopBean searchShopBean);
    }
}
