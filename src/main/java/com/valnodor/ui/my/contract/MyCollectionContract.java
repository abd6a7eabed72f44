/*
 * Declares a collection-list view and presenter: listCollect fetches by page, counts and type, the
 * view takes the items through loadCollectData or loadMoreCollectData, and the outcome of
 * delCollectBatch arrives as a plain string.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.CollectBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface MyCollectionContract {

    interface View extends BaseContract.BaseView {

        void loadCollectData(List<CollectBean.DataBean> dataBeans);
        void loadMoreCollectData(List<CollectBean.DataBean> dataBeans);
        void loadDelCollectBatch(String resultStr);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void listCollect(int page, int counts,String type);

        void  delCollectBatch(String id,int type,String key);

    }


}
