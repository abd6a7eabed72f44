/*
 * Builds the loading dialog but does not show it. Touches outside do not cancel it, while the back
 * key still can.
 */
package com.valnodor.utils;

import android.app.Dialog;
import android.content.Context;

import com.valnodor.R;

/**
 * 加载框：布局dialog_loading，文字tv_load_dialog
 */
public class DialogUtil {

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
