/*
 * Pairs a presenter that fetches goods filtered by a goods-type id and a use-type id with a view
 * that has separate callbacks for a fresh list and for an additional page.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.ui.base.BaseContract;

public interface DetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getGoodsListByGoodsTypeAndUsetype(long goodsTypeId, long useTypeId, int pageCode, int pageSize, String type, int orderBySaleNum);
    }

    interface View extends BaseContract.BaseView {

        void loadGoodsList(GoodsListByTypeIdBean bean);

        void loadMoreGoodsList(GoodsListByTypeIdBean bean);

    }
}
