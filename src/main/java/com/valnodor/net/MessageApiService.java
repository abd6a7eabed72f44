/*
 * Declares the single Retrofit POST that fetches customer-service chat details wrapped in
 * BaseBean.
 */
package com.valnodor.net;

import com.valnodor.bean.BaseBean;
import com.valnodor.bean.huanxin.KeFuBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 消息相关的接口
 */

public interface MessageApiService {

    @POST("api/v1/emChat/getEmKefu")
    Observable<BaseBean<KeFuBean.DataBean>> getKeFu();

}
