/*
 * Links the trade and message screen with its presenter: getData takes a category, action and
 * version, and the view receives the resulting NewsDetail items through loadData.
 */
package com.valnodor.ui.message.contract;

import com.valnodor.bean.NewsDetail;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface TradeAndMessageContract {

    interface View extends BaseContract.BaseView{

        /**
         * 获取数据
         * @param itemBeanList
         */
        void loadData(List<NewsDetail.ItemBean> itemBeanList);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void getData(String category, String action, int version);

    }
}
