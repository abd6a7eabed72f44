/*
 * Themed dialog with a title, an optional quantity stepper and two buttons, whose setters return
 * the dialog for chaining. The left button only dismisses. The right button gives the stepper's
 * current count, as a string, to the registered listener and then dismisses.
 */
package com.valnodor.widget.numDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnodor.R;

/**
 * 通用对话框：标题 + 内容(COUNT 类型为数量加减) + 取消/确定，确定时把数量交给右按钮的监听
 */
public class AppDialog extends Dialog {

    private final TextView mTitleView;
    private final CountClickView mCountView;
    private OnButtonClickListener mRightListener;

    public AppDialog(Context context, int type) {
        super(context, R.style.AppDialogTheme);
        setContentView(R.layout.dialog_app);
        mTitleView = findViewById(R.id.dialog_app_titleId);
        mCountView = findViewById(R.id.dialog_app_countId);
        // The stepper is visible only for DialogType.COUNT; for other types it is hidden, but the
        // right button still reports its clamped value.
        mCountView.setVisibility(type == DialogType.COUNT ? View.VISIBLE : View.GONE);
        findViewById(R.id.dialog_app_leftId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_app_rightId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onClick(String.valueOf(mCountView.getCount()));
                }
                dismiss();
            }
        });
    }

    /**
     * This overloads Dialog.setTitle with a String parameter, so only String arguments reach this
     * chaining version.
     */
    public AppDialog setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    public AppDialog setRightButton(OnButtonClickListener listener) {
        mRightListener = listener;
        return this;
    }

    public AppDialog setNumber(int min, int max, int current) {
        mCountView.setNumber(min, max, current);
        return this;
    }

    public interface OnButtonClickListener {
        void onClick(String result);
    }
}
