/*
 * Shows short toasts with the application context. Call it from a thread with a Looper, such as
 * the main thread.
 */
package com.valnodor.utils;

import android.widget.Toast;

import com.valnodor.MyApp;

/**
 * 吐司
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
