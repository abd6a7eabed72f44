/*
 * Declares the home screen's presenter and view. The presenter declares only the paged bottom-data
 * fetch. The view also accepts whole home data, plus separate fresh and further-page bottom
 * results.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.ui.base.BaseContract;

public interface HomeContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void getBottomData(int plateId,int pageCode, int pageSize,String type);

    }

    interface View extends BaseContract.BaseView {

        void loadNewHomeData(NewHomeBean homeBean);
        void loadBottomData(EveryAndJingPinBean everyAndJingPinBean);
        void loadMoreBottomData(EveryAndJingPinBean everyAndJingPinBean);
    }
}
