/*
 * Collects an invite code in a centered dialog that reuses the nickname dialog's edit-item layout
 * with its own title and hint. onCreateDialog builds and sizes the Dialog and sends both buttons
 * to onClick. On confirm the code is trimmed, an empty code is rejected with a toast, and a valid
 * code is passed to the DialogListenner without dismissing. Cancel dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ToastUtils;

/**
 * 填写邀请码：确定把邀请码交给监听者（由它提交，成功后关闭）
 */
public class WriteInviteCodeDialog extends DialogFragment implements View.OnClickListener {
    private EditText codeEditText;
    private DialogListenner mListenner;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are found on the Dialog after setContentView, because no fragment view is created
        // on this path.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_edit_item);
        // Outside taps do not close it; only cancel or back does.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogSlideAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the same 280 width as the nickname dialog, but no transparent window background is
        // set here.
        lp.width = ContextUtils.dip2px(getActivity(), 280);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ((TextView) dialog.findViewById(R.id.dialog_edit_item_titleId)).setText(R.string.dialog_invite_title);
        codeEditText = dialog.findViewById(R.id.dialog_edit_item_etId);
        codeEditText.setHint(R.string.dialog_invite_hint);
        dialog.findViewById(R.id.dialog_edit_item_cancelId).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_edit_item_quedingId).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_edit_item_cancelId:
                dismiss();
                break;
            case R.id.dialog_edit_item_quedingId:
                // Spaces are trimmed, so input of only whitespace counts as empty.
                String code = codeEditText.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtils.showToast("邀请码不能为空");
                    // Returns from onClick and leaves the dialog open for another try.
                    return;
                }
                // Nothing dismisses the dialog here; the listener has to close it, and with no
                // listener set, confirm has no visible effect.
                if (mListenner != null) {
                    mListenner.queDingInViteCodeListenner(code);
                }
                break;
        }
    }

    public void setDialogListenner(DialogListenner listenner) {
        mListenner = listenner;
    }
}
