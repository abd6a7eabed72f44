/*
 * Wraps MessageApiService so callers get the customer-service chat details through one shared
 * instance; getKeFu forwards to the service and returns its Observable untouched. The ACTION_
 * constants and the Actions annotation repeat those in HomeApi.
 */
package com.valnodor.net;

import android.support.annotation.StringDef;

import com.valnodor.bean.BaseBean;
import com.valnodor.bean.huanxin.KeFuBean;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息相关数据
 */

public class MessageApi {

    private MessageApiService mService;

    public static MessageApi sInstance;

    /**
     * 获取新闻详情时指定下拉或上拉加载更多
     */
    public static final String ACTION_DEFAULT = "default"; // 默认
    public static final String ACTION_UP = "up"; // 上拉 加载更多
    public static final String ACTION_DOWN = "down"; // 下拉 滑动到顶部

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {ACTION_DEFAULT, ACTION_DOWN, ACTION_UP})
    public @interface Actions {}

    public MessageApi(MessageApiService service) {
        mService = service;
    }

    /**
     * The service given to the first call is kept; later arguments are ignored.
     */
    public static MessageApi getInstance(MessageApiService service) {
        if (null == sInstance) {
            sInstance = new MessageApi(service);
        }
        return sInstance;
    }

    /**
     * 获取环信客服的相关数据
     */
    public Observable<BaseBean<KeFuBean.DataBean>> getKeFu() {
        return mService.getKeFu();
    }
}
