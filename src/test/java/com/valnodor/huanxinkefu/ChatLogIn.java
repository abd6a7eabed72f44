package com.valnodor.huanxinkefu;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.valnodor.MyApp;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.net.ApiConstants;
import com.valnodor.net.PublicAreaService;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.SharedPreferencesUtil;

/**
 * Logs the seed user in as the log-in screen does: the shop token, then the chat account the shop issues.
 */
public final class ChatLogIn {

    public static void logIn() throws Exception {
        PublicAreaService api = HttpUtils.getRetrofitBuilder().baseUrl(ApiConstants.baseUrl).build().create(PublicAreaService.class);
        SharedPreferencesUtil.saveData(MyApp.getContext(), "token", api.login("13800000000", "123456").execute().body().getToken());
        HuanXinUserInfoBean.DataBean chat = api.getEmchatInfo().blockingFirst().getData();
        ChatClient.getInstance().logout(true, null);
        ChatClient.getInstance().login(chat.getUserName(), chat.getPassword(), new Callback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }
}
