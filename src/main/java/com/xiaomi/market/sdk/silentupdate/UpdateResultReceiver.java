/*
 * Forwards the extras of a received broadcast to the current listener, but only when the
 * broadcast's "packageName" extra names this app's own package.
 */
package com.xiaomi.market.sdk.silentupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class UpdateResultReceiver extends BroadcastReceiver {
    private static final UpdateResultReceiver instance = new UpdateResultReceiver();

    private volatile ResultListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        String receiverPackageName = intent.getStringExtra("packageName");
        // A missing "packageName" extra never matches, because the context's package name is not
        // null, so such broadcasts are ignored.
        if (!TextUtils.equals(context.getPackageName(), receiverPackageName)){
            return;
        }

        // A broadcast with no extras is dropped even when a listener is present.
        if (listener != null && intent.getExtras() != null) {
            listener.onResult(intent.getExtras());
        }
    }


    public interface ResultListener{
        void onResult(Bundle bundle);
    }


}
