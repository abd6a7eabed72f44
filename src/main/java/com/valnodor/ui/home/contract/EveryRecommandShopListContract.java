/*
 * Declares a paged fetch that takes a plate id, page code, page size, a type string and an item
 * string, with view callbacks for a fresh result and for a further page.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.ui.base.BaseContract;

public interface EveryRecommandShopListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getEveryRecommandData(int plateId, int pageCode, int pageSize, String type,String item);
    }

    interface View extends BaseContract.BaseView {
        void loadEveryRecommandData(EveryAndJingPinBean everyAndJingPinBean);

        void loadMoreEveryRecommandData(EveryAndJingPinBean everyAndJingPinBean);
    }
}
