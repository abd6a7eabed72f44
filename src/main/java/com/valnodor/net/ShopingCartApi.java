/*
 * Wraps a ShopingCartApiService and forwards each call to it unchanged, adding a source-level
 * constraint on the news action argument. getInstance creates one shared wrapper on its first
 * call; the service passed on later calls is ignored. The constructor is public, so separate
 * instances can still be built directly.
 */
package com.valnodor.net;

import android.support.annotation.StringDef;

import com.valnodor.bean.BaseBean;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.my.EditUserInfoBean;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ShopingCartApi {
    public static ShopingCartApi sInstance;

    public static final String ACTION_DEFAULT = "default";
    public static final String ACTION_DOWN = "down";
    public static final String ACTION_UP = "up";

    /**
     * Source retention means lint checks the allowed action strings at compile time, with no check
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACTION_DEFAULT, ACTION_UP, ACTION_DOWN})
    public @interface Actions {
    }

    private ShopingCartApiService mService;

    public ShopingCartApi(ShopingCartApiService service) {
        mService = service;
    }

    public static ShopingCartApi getInstance(ShopingCartApiService service) {
        // Only the first service argument is used; later arguments have no effect once sInstance
        // is set.
        if (sInstance == null) {
            sInstance = new ShopingCartApi(service);
        }
        return sInstance;
    }

    public Observable<List<NewsDetail>> getNewsDetail(String id,
                                                      @Actions String action,
                                                      int pullNum) {
        return mService.getNewsDetail(id, action, pullNum);
    }

    public Observable<BaseBean<List<MyShopCartBean.DataBean>>> getListMyCart(int page,
                                                                             int size) {
        return mService.getListMyCart(page, size);
    }

    //编辑购物车

    public Observable<BaseBean<EditUserInfoBean>> editCart(String cartId,
                                                           int num) {
        return mService.editCart(cartId, num);

    }

    //删除购物车

    public Observable<BaseBean<EditUserInfoBean>> deleteCart(String delCartIds,
                                                             int isDel) {
        return mService.deleteCart(delCartIds, isDel);

    }


}
