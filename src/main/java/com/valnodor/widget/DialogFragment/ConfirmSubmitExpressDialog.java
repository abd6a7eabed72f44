/*
 * Builds its Dialog directly in onCreateDialog, centered and 280 dp wide, and wires both buttons
 * to onClick. The listener is a plain field set by setDialogListenner.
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
import com.valnodor.utils.ContextUtils;

/**
 * 已有退货物流单号时，重新提交前的确认框；确定交给监听者（由它关闭），取消直接关闭
 */
public class ConfirmSubmitExpressDialog extends DialogFragment implements View.OnClickListener {
    private OnConfirmReturnOfGoods mListenner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_confirm_submit_express);
        // Tapping outside cancels the dialog, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogSlideAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is fixed in pixels from dp, so 280 dp at density 3 is 840 px. The height
        // follows the content.
        lp.width = ContextUtils.dip2px(getActivity(), 280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.dialog_confirm_express_cancelId).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_confirm_express_confirmId).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_express_cancelId:
                dismiss();
                break;
            case R.id.dialog_confirm_express_confirmId:
                // The listener is not saved, so after the system recreates the fragment it is null
                // and confirm only closes the dialog.
                if (mListenner != null) {
                    // With a listener set, the dialog stays open until the listener dismisses it.
                    mListenner.confirmReturnOfGoodsListenner();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public void setDialogListenner(OnConfirmReturnOfGoods listenner) {
        mListenner = listenner;
    }

    public interface OnConfirmReturnOfGoods {
        void confirmReturnOfGoodsListenner();
    }
}
