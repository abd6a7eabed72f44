/*
 * Edits the user's nickname in a centered dialog whose text box starts with the name passed to
 * newInstance. The host sets a DialogListenner and then shows the fragment. On confirm the text is
 * trimmed, an empty value is rejected with a toast, and a valid name is written back into the
 * arguments and handed to the listener, with the dialog left open. Cancel only dismisses. The name
 * travels only through the arguments Bundle, so the fragment has to be created through
 * newInstance.
 */
package com.valnodor.widget.DialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ToastUtils;

/**
 * 修改昵称：输入框预填当前昵称，确定把新昵称交给监听者（由它提交，成功后关闭）
 */
public class EditeUserNameDialogFragment extends DialogFragment {
    private EditText nameEditText;
    private DialogListenner mListenner;

    /**
     * Stores the name under "name", the key that onCreateView reads for the prefill and that the
     * confirm handler overwrites.
     */
    public static EditeUserNameDialogFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        EditeUserNameDialogFragment fragment = new EditeUserNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogListenner(DialogListenner listenner) {
        mListenner = listenner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the BottomDialog theme here because setStyle only takes effect before the
        // fragment's dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded in a layout rather than shown as a
        // dialog, so the window setup is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside the dialog do not close it, so only the cancel button or back drops the
            // typed name.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 280 passed through ContextUtils.dip2px, and the height follows the
            // content.
            lp.width = ContextUtils.dip2px(getActivity(), 280);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        View view = inflater.inflate(R.layout.dialog_edit_item, container, false);
        ((TextView) view.findViewById(R.id.dialog_edit_item_titleId)).setText(R.string.dialog_username_title);
        nameEditText = view.findViewById(R.id.dialog_edit_item_etId);
        nameEditText.setHint(R.string.dialog_username_hint);
        // Prefills the name; after a confirm on this instance it holds the last submitted name.
        nameEditText.setText(getArguments().getString("name"));
        // Moves the cursor after the prefilled text so typing appends to it.
        nameEditText.setSelection(nameEditText.getText().length());

        view.findViewById(R.id.dialog_edit_item_cancelId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_edit_item_quedingId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are removed, so input of only spaces counts as
                // empty, shows the toast and keeps the dialog open.
                String name = nameEditText.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.showToast("昵称不能为空");
                    return;
                }
                // 下次打开时预填本次输入的昵称
                getArguments().putString("name", name);
                // Nothing dismisses the dialog here; it stays up until the listener closes it.
                // With no listener, confirm only updates the arguments.
                if (mListenner != null) {
                    mListenner.queDingUserNameListenner(name);
                }
            }
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show on an instance that is already added returns early instead of committing
        // another add, for example on a fast double tap of the opener.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }
}
