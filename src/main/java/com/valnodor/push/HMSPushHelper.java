/*
 * Stands in for getting a Huawei push token. getHMSToken only writes a log line saying no push
 * service is available, and it returns no token.
 */
package com.valnodor.push;

import android.app.Activity;
import android.util.Log;

/**
 * 华为推送 token。本应用不带推送服务，只记录没有可用的推送服务。
 */
public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void getHMSToken(Activity activity) {
        // activity must be non-null, because its package name goes into the log line.
        Log.i(TAG, "no push service available, no token for " + activity.getPackageName());
    }
}
