/*
 * Declares a paged keyword search with the same shape as the home search, with separate view
 * callbacks for fresh results and for an appended page.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.ui.base.BaseContract;

public interface ShopListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getSearchData(int pageCode, int pageSize, String mContentString, String type);
    }

    interface View extends BaseContract.BaseView {

        void loadSearchData(SearchShopBean searchShopBean);

        void loadMoreSearchData(SearchShopBean searchShopBean);
    }
}
