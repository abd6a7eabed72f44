/*
 * Lists the user's collection entries page by page and deletes selected entries in a batch.
 * Listing routes results by the type tag: "new" goes to loadCollectData, and any other value goes
 * to loadMoreCollectData, with null on failure. Deletion reports a plain status string to
 * loadDelCollectBatch.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.my.CollectBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.MyCollectionContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.List;

import retrofit2.Retrofit;

public class MyCollectionPresenter extends BasePresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    MyApi mMyApi;

    public MyCollectionPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void listCollect(int page, int counts, String type) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.getListCollect(page, counts)).build();
        baseTask.handleResponse(mView, new ResponseListener<List<CollectBean.DataBean>>() {
            @Override
            public void onSuccess(List<CollectBean.DataBean> dataBean) {
                // type must be non-null because equals is called on it. For example, "new"
                // replaces the list and "more" appends to it, while a failed "more" request calls
                // loadMoreCollectData(null).
                if (type.equals("new")) {
                    mView.loadCollectData(dataBean);
                } else {
                    mView.loadMoreCollectData(dataBean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (type.equals("new")) {
                    mView.loadCollectData(null);
                } else {
                    mView.loadMoreCollectData(null);
                }
            }
        });
    }

    @Override
    public void delCollectBatch(String mCollectIdStr, int isOffine, String type) {
        // The collect id string and the isOffine value are forwarded to MyApi exactly as given.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.delCollectBatch(mCollectIdStr, isOffine)).build();
        baseTask.handleResponse(mView, new ResponseListener<Nullable>() {
            @Override
            public void onSuccess(Nullable dataBean) {
                // The view receives the literal "success" on success and null on failure, so a
                // null check is enough to tell the two outcomes apart.
                mView.loadDelCollectBatch("success");
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.loadDelCollectBatch(null);
            }
        });
    }
}
