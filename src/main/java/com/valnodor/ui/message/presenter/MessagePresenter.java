/*
 * Requests KeFu data for MessageContract.View through MessageApi. getKeFu wraps the API observable
 * in a BaseTask and hands the result to the attached view's loadKeFu. Every failure, whatever its
 * cause, shows the same log-in-first message through ToastUtils.
 */
package com.valnodor.ui.message.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.net.MessageApi;
import com.valnodor.net.MessageApiService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.message.contract.MessageContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.ToastUtils;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    /**
     * Built once per presenter from a Retrofit builder with a fixed base URL, and used by every
     * getKeFu call.
     */
    MessageApi mMessageApi = MessageApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(MessageApiService.class));

    @Override
    public void getKeFu() {
        new BaseTask.Builder<KeFuBean.DataBean>(MyApp.getContext())
                .observable(mMessageApi.getKeFu())
                .build()
                .handleResponse(mView, new ResponseListener<KeFuBean.DataBean>() {
                    @Override
                    public void onSuccess(KeFuBean.DataBean dataBean) {
                        mView.loadKeFu(dataBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast("请先登录");
                    }
                });
    }
}
