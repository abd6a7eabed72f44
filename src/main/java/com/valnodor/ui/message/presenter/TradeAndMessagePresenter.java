/*
 * Presenter behind TradeAndMessageActivity; it keeps a MessageApi built from a Retrofit builder
 * with its own base URL, and getData receives the category, action and version that the activity
 * picks.
 */
package com.valnodor.ui.message.presenter;

import com.valnodor.net.MessageApi;
import com.valnodor.net.MessageApiService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.message.contract.TradeAndMessageContract;
import com.valnodor.utils.HttpUtils;

public class TradeAndMessagePresenter extends BasePresenter<TradeAndMessageContract.View> implements TradeAndMessageContract.Presenter{
    MessageApi mMessageApi = MessageApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("http://trade-message.example/").build().create(MessageApiService.class));

    @Override
    public void getData(String category, String action, int version) {

    }
}
