/*
 * Shows a bottom-anchored, full-width sheet holding an address picker and hands the picked address
 * text to a registered callback. Callers build it through newInstance, register the callback, then
 * call show. onCreate applies the dialog style, onCreateView sizes the window and inflates the
 * layout, and initView wires the picker's confirm action and the close icon, both of which dismiss
 * the sheet.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.ui.inter.OnAreaDialogListenner;
import com.valnodor.widget.addresspickerlib.AddressPickerView;

public class AreaDialogFragment extends DialogFragment {
    private TextView areaTextView;
    private ImageView closeImageView;
    private AddressPickerView mAddressPickerView;
    /**
     * Receives only the combined address string; the province, city and district from the picker
     * are not passed on.
     */
    private OnAreaDialogListenner mListenner;


    /**
     * The bundle is empty, so the fragment carries no arguments across recreation.
     */
    public static AreaDialogFragment newInstance() {
        
        Bundle args = new Bundle();

        AreaDialogFragment fragment = new AreaDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Must be set before the user confirms a choice, since the confirm handler calls it without a
     * null check.
     */
    public void setOnAreaDialogListenner(OnAreaDialogListenner listenner) {
        mListenner = listenner;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the theme to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();

        // Zero padding and MATCH_PARENT width let the sheet span the screen edge to edge at the
        // bottom, with its height following the content.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            dialog.show();
        }
        View view = inflater.inflate(R.layout.dialog_area, container, false);
        getArguments();
        initView(view);
        return view;
    }

    private void initView(View view) {
        areaTextView = view.findViewById(R.id.activity_create_address_diquId);
        mAddressPickerView = view.findViewById(R.id.addressViewId);
        closeImageView = view.findViewById(R.id.dialog_area_chachaId);

        mAddressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String district) {
                // Dismisses first and then reports, so the callback runs while the sheet is
                // already closing.
                dismiss();
                mListenner.areaDialogListenner(address);
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while the fragment is already attached returns early instead of adding it
        // again.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }


}
