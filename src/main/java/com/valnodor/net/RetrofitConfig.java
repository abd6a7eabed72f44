/*
 * Holds the OkHttp interceptors for the API client. One redirects requests to the server named by
 * a system property, one logs each call, one marks responses as not to be cached, and one adds the
 * stored login token to each request.
 */
package com.valnodor.net;

import android.text.TextUtils;
import android.util.Log;

import com.valnodor.MyApp;
import com.valnodor.utils.SharedPreferencesUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截器
 */
public class RetrofitConfig {

    private static final String TAG = "RetrofitConfig";

    /**
     * The one server setting: when the system property {@code valnodor.server} holds a base url
     * (e.g. http://127.0.0.1:8080/), every request goes to that server; unset, the code's own
     * addresses stand.
     */
    public static final String SERVER_PROPERTY = "valnodor.server";

    public static final Interceptor sServerInterceptor = chain -> {
        Request request = chain.request();
        // HttpUrl.parse returns null for anything that is not a well-formed http or https url, so
        // an unset or malformed property leaves the request as it is.
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        if (server != null) {
            HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    };

    public static Interceptor LogInterceptor() {
        return chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // Logs only after a response arrives; if proceed throws, the call is not logged.
            Log.i(TAG, request.method() + " " + request.url() + " -> " + response.code());
            return response;
        };
    }

    // 不缓存接口数据
    public static final Interceptor sRewriteCacheControlInterceptor = chain -> chain.proceed(chain.request())
            .newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "no-cache")
            .build();

    // 请求头带上登录token
    public static final Interceptor addheaderInterceptor = chain -> {
        // The token is read on every request, so a new login takes effect on the next call.
        String token = (String) SharedPreferencesUtil.getData(MyApp.getContext(), "token", "");
        Request.Builder builder = chain.request().newBuilder();
        // An empty token sends no header. header() replaces any token header already on the
        // request instead of adding a second one.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    };
}
