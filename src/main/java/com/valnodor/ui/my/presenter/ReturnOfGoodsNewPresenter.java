/*
 * Loads the return-goods list for the newer screen and flattens every return into header, goods
 * and footer rows before handing the list to the view. It also fetches KeFuBean data for the view.
 * Both requests go through BaseTask, and results arrive in ResponseListener callbacks that call
 * back into the attached view. Flattening happens inside onSuccess, not in a stream map step.
 */
package com.valnodor.ui.my.presenter;

import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.ReturnOfGoodsNewContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnOfGoodsNewPresenter extends BasePresenter<ReturnOfGoodsNewContract.View> implements ReturnOfGoodsNewContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL; both requests
     * use it.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getReturnGoodsNewList(int pageIndex, int pageSize,final String type) {
        // type "new" replaces the list and any other value appends; on failure the matching method
        // receives null.
        new BaseTask.Builder<List<ReturnGoodsNewBean.DataBean>>(MyApp.getContext())
                .observable(mMyApi.getReturnGoodsNewList(pageIndex,pageSize))
                .build()
                .handleResponse(mView, new ResponseListener<List<ReturnGoodsNewBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<ReturnGoodsNewBean.DataBean> dataBean) {
                        if(type.equals("new")){
                            // handleList runs on every success, so a null or empty list still
                            // reaches the view unchanged.
                            mView.loadReturnGoodsNewList(handleList(dataBean));

                        }else {
                            mView.loadMoreReturnGoodsNewList(handleList(dataBean));
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if(type.equals("new")){
                            mView.loadReturnGoodsNewList(null);
                        }else{
                            mView.loadMoreReturnGoodsNewList(null);
                        }
                    }
                });
    }

    /**
     * 处理数据
     */
    private List<ReturnGoodsNewBean.DataBean> handleList(List<ReturnGoodsNewBean.DataBean> list) {
        // Null or empty input is returned as is.
        if (list == null || list.size() == 0) {
            return list;
        }
        // A return with n goods becomes n + 2 rows: itself as itemType 1, n clones as itemType 2
        // with orderPosition 0 to n-1, and one clone as itemType 3; with 3 goods that is 5 rows.
        List<ReturnGoodsNewBean.DataBean> tempList = new ArrayList<>();
        for (ReturnGoodsNewBean.DataBean bean : list) {
            // The header row is the original bean, and its itemType is set in place.
            ReturnGoodsNewBean.DataBean temp = bean;
            temp.itemType = 1;
            tempList.add(temp);
            for (int i = 0; i < bean.getGoodsList().size(); i++) {
                // Each clone comes from the previously added row; getGoodsList() must not be null.
                temp = temp.clone();
                temp.itemType = 2;
                temp.setOrderPosition(i);
                tempList.add(temp);
            }
            // The footer is cloned from the last row added, and only its itemType is set.
            temp = temp.clone();
            temp.itemType = 3;
            tempList.add(temp);
        }
        return tempList;
    }

    @Override
    public void getKeFu() {
        // loadKeFu gets the data bean on success; failure only toasts the throwable's message.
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
