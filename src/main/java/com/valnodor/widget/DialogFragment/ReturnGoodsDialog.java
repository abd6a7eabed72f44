/*
 * Shows a bottom sheet with two refund choices and a cancel button. onCreateDialog builds the
 * Dialog itself, full width at the bottom edge, and sends all three buttons to onClick. Each
 * choice passes a type code through select to the onItemSelected listener and then dismisses,
 * while cancel only dismisses. The codes "1" and "2" are the same values OrderDialogFragment sends
 * as its type field.
 */
package com.valnodor.widget.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valnodor.R;

/**
 * 底部选择退款类型："1" 仅退款，"2" 退货退款；选中后交给监听者并关闭
 */
public class ReturnGoodsDialog extends DialogFragment implements View.OnClickListener {
    private onItemSelected mListenner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building the Dialog directly applies the BottomDialog theme without calling setStyle.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_return_goods);
        // Closing the sheet with an outside tap never reaches the listener, so the caller sees no
        // selection.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogSlideAnim);
        // Clears the decor view's padding so MATCH_PARENT reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.dialog_return_goods_onlyRefundId).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_return_goods_returnRefundId).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_return_goods_cancelId).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_return_goods_onlyRefundId:
                // onlyRefund maps to "1" and returnRefund to "2"; an unrecognized id matches no
                // case and does nothing.
                select("1");
                break;
            case R.id.dialog_return_goods_returnRefundId:
                select("2");
                break;
            case R.id.dialog_return_goods_cancelId:
                dismiss();
                break;
        }
    }

    /**
     * Notifies the listener first and then closes; with no listener set, the choice is lost but
     * the sheet still closes.
     */
    private void select(String type) {
        if (mListenner != null) {
            mListenner.selectItem(type);
        }
        dismiss();
    }

    /**
     * The listener is a plain field, so after the fragment is recreated it stays null until set
     * again.
     */
    public void setOnItemSelected(onItemSelected listenner) {
        mListenner = listenner;
    }

    public interface onItemSelected {
        void selectItem(String type);
    }
}
