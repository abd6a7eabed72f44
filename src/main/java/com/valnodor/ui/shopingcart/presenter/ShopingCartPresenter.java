/*
 * Sends cart requests through BaseTask and routes each result to the cart view. The constructor
 * builds one Retrofit service on HttpUtils' shared client settings. Each method wraps one API
 * observable, and BaseTask hands data or failure to an anonymous ResponseListener that picks the
 * view callback. Listing splits first loads from further pages by the type string, and deleting
 * reports a message string or null.
 */
package com.valnodor.ui.shopingcart.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.bean.my.EditUserInfoBean;
import com.valnodor.net.ShopingCartApi;
import com.valnodor.net.ShopingCartApiService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.shopingcart.contract.ShopingCartContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.List;

public class ShopingCartPresenter extends BasePresenter<ShopingCartContract.View> implements ShopingCartContract.Presenter {
    ShopingCartApi mShopingCartApi;

    public ShopingCartPresenter() {
        // The base URL is set here because HttpUtils.getRetrofitBuilder leaves it open;
        // getInstance receives the created service.
        mShopingCartApi = ShopingCartApi.getInstance(HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(ShopingCartApiService.class));
    }

    @Override
    public void getListMyCart(int page, int pageSize,final String type) {
        new BaseTask.Builder<List<MyShopCartBean.DataBean>>(MyApp.getContext())
                .observable(mShopingCartApi.getListMyCart(page, pageSize))
                .build()
                .handleResponse(mView, new ResponseListener<List<MyShopCartBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<MyShopCartBean.DataBean> myShopCartBean) {
                        // type must be non-null because equals is called on it; only the exact
                        // string "new" counts as a first load, and any other value is treated as a
                        // further page.
                        if (type.equals("new")){
                            mView.loadShopCartData(myShopCartBean);
                        }else {
                            mView.loadMoreShopCartData(myShopCartBean);
                        }

                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the same callback that a success would use gets null, so both
                        // view methods must accept a null list.
                        if (type.equals("new")){
                            mView.loadShopCartData(null);
                        }else {
                            mView.loadMoreShopCartData(null);
                        }
                    }
                });
    }

    @Override
    public void editShopCart(String id, int skuNum) {
        new BaseTask.Builder<EditUserInfoBean>(MyApp.getContext())
                .observable(mShopingCartApi.editCart(id,skuNum))
                .build()
                .handleResponse(mView, new ResponseListener<EditUserInfoBean>() {
                    // Both callbacks are empty, so the view learns nothing about the edit;
                    // BaseTask can still show a toast for a null body or a response without data.
                    @Override
                    public void onSuccess(EditUserInfoBean bean) {

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    @Override
    public void deleteShopCart(String cartIds,int isChecked) {
        new BaseTask.Builder<EditUserInfoBean>(MyApp.getContext())
                .observable(mShopingCartApi.deleteCart(cartIds,isChecked))
                .build()
                .handleResponse(mView, new ResponseListener<EditUserInfoBean>() {
                    @Override
                    public void onSuccess(EditUserInfoBean bean) {
                        // BaseTask also calls onSuccess with null data when a response reports
                        // success but carries no data, so a data-less delete still reaches this
                        // message.
                        mView.loadDeleteShopCartData("删除成功");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // null tells the view that the delete failed.
                        mView.loadDeleteShopCartData(null);
                    }
                });
    }
}
