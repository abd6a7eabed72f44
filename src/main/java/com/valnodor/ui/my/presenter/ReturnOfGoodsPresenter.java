/*
 * Loads the return-goods list for the older screen and fetches KeFuBean data, both through
 * BaseTask. Results reach the attached view through ResponseListener callbacks. The list is passed
 * on as returned, with no row flattening, and the type argument chooses between replacing and
 * appending.
 */
package com.valnodor.ui.my.presenter;

import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.my.ReturnGoodsBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.ReturnOfGoodsContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.List;

public class ReturnOfGoodsPresenter extends BasePresenter<ReturnOfGoodsContract.View> implements ReturnOfGoodsContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL; both requests
     * use it.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getReturnGoodsList(int pageIndex, int pageSize,final String type) {
        // pageIndex and pageSize go to the API as given.
        new BaseTask.Builder<List<ReturnGoodsBean.DataBean>>(MyApp.getContext())
                .observable(mMyApi.getReturnGoodsList(pageIndex,pageSize))
                .build()
                .handleResponse(mView, new ResponseListener<List<ReturnGoodsBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<ReturnGoodsBean.DataBean> dataBean) {
                        // type "new" calls loadReturnGoodsList and any other value calls
                        // loadMoreReturnGoodsList; on failure the same method gets null, so both
                        // must handle null.
                        if(type.equals("new")){
                            mView.loadReturnGoodsList(dataBean);

                        }else {
                            mView.loadMoreReturnGoodsList(dataBean);
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if(type.equals("new")){
                            mView.loadReturnGoodsList(null);
                        }else{
                            mView.loadMoreReturnGoodsList(null);
                        }
                    }
                });
    }



    @Override
    public void getKeFu() {
        // loadKeFu receives the data bean only on success; on failure the view gets no callback,
        // only a toast of the throwable's message.
        new BaseTask.Builder<KeFuBean.DataBean>(MyApp.getContext())
                .observable(mMyApi.getKeFu())
                .build()
                .handleResponse(mView, new ResponseListener<KeFuBean.DataBean>() {
                    @Override
                    public void onSuccess(KeFuBean.DataBean dataBean) {
                        mView.loadKeFu(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Toast.makeText(MyApp.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
