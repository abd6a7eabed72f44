/*
 * Builds the OkHttp client and the Retrofit builder that API services share; getRetrofitBuilder
 * calls getOkHttpClient and leaves the base URL for the caller to set.
 */
package com.valnodor.utils;

import com.valnodor.MyApp;
import com.valnodor.net.RetrofitConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    public static OkHttpClient.Builder getOkHttpClient() {
        // 1024 * 1024 * 100 bytes gives a 100 MiB response cache in the HttpCache folder of the
        // app cache directory.
        Cache cache = new Cache(new File(MyApp.getContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        // Application interceptors run in the order they are added; the cache-control rewriter is
        // registered both as an application and as a network interceptor, so it also runs on calls
        // that reach the network.
        return new OkHttpClient()
                .newBuilder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(RetrofitConfig.sServerInterceptor)
                .addInterceptor(RetrofitConfig.LogInterceptor())
                .addInterceptor(RetrofitConfig.sRewriteCacheControlInterceptor)
                .addNetworkInterceptor(RetrofitConfig.sRewriteCacheControlInterceptor)
                .addInterceptor(RetrofitConfig.addheaderInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS);
    }

    public static Retrofit.Builder getRetrofitBuilder() {
        OkHttpClient.Builder okBuilder = getOkHttpClient();
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okBuilder.build());
    }
}
