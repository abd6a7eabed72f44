/*
 * Fetches one page of the user's shipping addresses and sends it to either the first-page or the
 * load-more view method. Which one is chosen depends on the type string. The same routing applies
 * on failure, with null in place of the data.
 */
package com.valnodor.ui.publicarea.presenter;

import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.publicarea.contract.SelectAddressContract;
import com.valnodor.utils.HttpUtils;

/**
 *@Function 选择地址的数据获取逻辑
 *
 */

public class SelectAddressPresenter extends BasePresenter<SelectAddressContract.View> implements SelectAddressContract.Presenter {

    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));
//获取收货地址列表，type为"new"时加载首页，否则加载更多
    @Override
    public void getAddress(int page, int size, String type) {
        // page and size go to listAddress unchanged; type affects only which view method is
        // called, never the request.
        mPublicAreaApi.listAddress(page,size)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MyAddressBean>() {
                    @Override
                    public void onSuccess(MyAddressBean myAddressBean) {
                            // The comparison is exact and case-sensitive: "new" replaces the list,
                            // while any other value, such as "more" or "New", appends through
                            // loadMoreAddressData.
                            if(type.equals("new")) {
                                mView.loadAddressData(myAddressBean);
                            }else{
                                mView.loadMoreAddressData(myAddressBean);
                            }
                    }

                    @Override
                    public void onFail(Throwable e) {
                            // Failure follows the same routing with null, so a failed first page
                            // and a failed further page reach different view methods.
                            if(type.equals("new")) {
                                mView.loadAddressData(null);
                            }else{
                                mView.loadMoreAddressData(null);
                            }
                    }
                });
    }
}
