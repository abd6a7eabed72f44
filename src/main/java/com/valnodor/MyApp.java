package com.valnodor;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApp extends Application {

    private static Context context;
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mWxApi = WXAPIFactory.createWXAPI(this, BuildConfig.wechatAppId, false);
        mWxApi.registerApp(BuildConfig.wechatAppId);
    }

    public static Context getContext() {
        return context;
    }
}
