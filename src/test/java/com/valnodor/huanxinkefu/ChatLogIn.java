/*
 * Signs the seed account in to the shop server through the rule, then fetches that account's chat
 * credentials from getEmchatInfo with a blocking call. Finally it signs the chat client in with
 * those credentials.
 */
package com.valnodor.huanxinkefu;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.net.ApiConstants;
import com.valnodor.net.PublicAreaService;
import com.valnodor.utils.HttpUtils;

/**
 * Logs the seed user in as the log-in screen does: the shop token, then the chat account the shop issues.
 */
public final class ChatLogIn {

    public static void logIn(ShopServerRule shop) {
        shop.logIn("13800000000", "123456");
        // Fetched only after the shop log-in has saved the token; blockingFirst rethrows any error
        // from the request.
        HuanXinUserInfoBean.DataBean chat = HttpUtils.getRetrofitBuilder().baseUrl(ApiConstants.baseUrl).build()
                .create(PublicAreaService.class).getEmchatInfo().blockingFirst().getData();
        // Logging out first drops any chat session left by an earlier test.
        ChatClient.getInstance().logout(true, null);
        ChatClient.getInstance().login(chat.getUserName(), chat.getPassword(), new Callback() {
            @Override public void onSuccess() { }
            // A failed chat log-in surfaces as an AssertionError thrown from the callback.
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }
}
