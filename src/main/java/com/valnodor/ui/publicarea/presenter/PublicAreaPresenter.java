/*
 * Loads goods details and performs the actions offered around them: adding to cart, adding to or
 * batch-deleting collections, fetching customer-service info and the user's profile. Goods details
 * use a direct Rx chain that delivers the whole bean. The other requests go through BaseTask with
 * the application context stored in mContext. Failure handling differs per method: some report
 * null to the view, some show the error message in a toast, and some do nothing. A view therefore
 * cannot count on a callback for every request.
 */
package com.valnodor.ui.publicarea.presenter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.AddCollectBean;
import com.valnodor.bean.AddShopCartBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.publicarea.contract.PublicAreaContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.ToastUtils;

/**
 *@Function 公共区域数据获取
 *
 */

public class PublicAreaPresenter extends BasePresenter<PublicAreaContract.View> implements PublicAreaContract.Presenter {
    /**
     * Taken from MyApp when the presenter is constructed, so every BaseTask here is built with the
     * application context, not the hosting screen's.
     */
    private Context mContext = MyApp.getContext();
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));

    @Override
    public void getGoodsById(String goodsId,String account) {
        // The only request in this class that uses the Rx chain directly; the view receives the
        // complete GoodsDetailBean.
        mPublicAreaApi.getGoodsById(goodsId,account).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                            mView.loadGoodsData(goodsDetailBean);
                    }

                    // On failure the view gets no callback at all, unlike methods here that report
                    // null.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    //加购物车
    @Override
    public void addCart(long goodsId, long specificationId, Integer num) {
        // goodsId, specificationId and the boxed num are sent unchanged; a successful add triggers
        // nothing in the view, so only a failure produces visible feedback.
        new BaseTask.Builder<AddShopCartBean>(mContext)
                .observable(mPublicAreaApi.addShopCart(goodsId,specificationId,num))
                .build()
                .handleResponse(mView, new ResponseListener<AddShopCartBean>() {
                    @Override
                    public void onSuccess(AddShopCartBean dataBean) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The raw throwable message is shown to the user as the toast text.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }
    //在线客服
    @Override
    public void getKeFu() {
        new BaseTask.Builder<KeFuBean.DataBean>(mContext)
                .observable(mPublicAreaApi.getKeFu())
                .build()
                .handleResponse(mView, new ResponseListener<KeFuBean.DataBean>() {
                    @Override
                    public void onSuccess(KeFuBean.DataBean dataBean) {
                        // The view receives the KeFuBean payload; on failure it is not called and
                        // only a toast appears.
                        mView.loadKeFu(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    // 添加收藏
    @Override
    public void addCollect(String goodsId) {
        new BaseTask.Builder<AddCollectBean>(mContext)
                .observable(mPublicAreaApi.addCollect(goodsId))
                .build()
                .handleResponse(mView, new ResponseListener<AddCollectBean>() {
                    @Override
                    public void onSuccess(AddCollectBean addCollectBean) {
                        // loadCollectData gets the full AddCollectBean on success and null on
                        // failure, so it must handle null.
                        mView.loadCollectData(addCollectBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadCollectData(null);
                    }
                });
    }

    //获取用户信息
    @Override
    public void getUserInfo() {
        new BaseTask.Builder<UserInfoBean.DataBean>(mContext)
                .observable(mPublicAreaApi.getUserInfo())
                .build()
                .handleResponse(mView, new ResponseListener<UserInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(UserInfoBean.DataBean dataBean) {
                        mView.loadUserInfo(dataBean);
                    }

                    // A failed profile fetch leaves the view without any callback or message.
                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }

    //批量删除我的收藏
    @Override
    public void delCollectBatch(String collectIds, int isDel, String isSuccess) {
        // The response body is typed as the Nullable annotation and never read. collectIds and
        // isDel are sent unchanged, and the view hears only the literal "success" or null.
        new BaseTask.Builder<Nullable>(mContext)
                .observable(mPublicAreaApi.delCollectBatch(collectIds, isDel))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable nullable) {
                        mView.loadDelCollectBatch("success");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadDelCollectBatch(null);
                    }
                });
    }
}
