/*
 * Shows a centered, non-cancelable prompt with an update message and an upgrade button that starts
 * the download in the host MainActivity. The message must be passed through setTip before the
 * dialog is created, since onCreateDialog reads it once. Tapping upgrade first checks the storage
 * permissions, then on Android O and later the permission to install packages. Only when all of
 * these hold does it call downloadApk and dismiss; otherwise it requests what is missing and the
 * dialog stays open for another tap.
 */
package com.valnodor.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.utils.ToastUtils;

/**
 * 版本更新提示框
 */
public class VersionUpgradeDialog extends AppCompatDialogFragment {
    /**
     * Read only in onCreateDialog; a null or empty value shows an empty message.
     */
    private String Tip;
    private AppCompatTextView mTip, mUpgrade;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialogForDialogFragment);
        //没有标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_version_upgrade);

        dialog.setCanceledOnTouchOutside(true);
        // This runs after setCanceledOnTouchOutside(true), so it wins: neither the back key nor an
        // outside tap closes the dialog. Set on the fragment, which hands it to the dialog when shown.
        setCancelable(false);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽高
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mTip = dialog.findViewById(R.id.tv_content);
        mUpgrade = dialog.findViewById(R.id.tv_version_upgrade);
        mTip.setText(TextUtils.isEmpty(Tip) ? "" : Tip);
        mUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Without install permission the user is sent to the system screen for
                        // unknown sources with request code 333, and the dialog remains open.
                        if (getContext().getPackageManager().canRequestPackageInstalls()) {
                            ((MainActivity) getContext()).downloadApk();
                            dismiss();
                        } else {
                            ToastUtils.showToast("请设置允许本应用安装");
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, 333);
                        }

                    } else {
                        ((MainActivity) getContext()).downloadApk();
                        dismiss();
                    }


                } else {
                    // The host must be MainActivity, since the cast here and in the download calls
                    // throws otherwise; the permission result goes to the activity under
                    // REQUEST_DOWNLOAD.
                    ActivityCompat.requestPermissions((MainActivity) getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MainActivity.REQUEST_DOWNLOAD);
                }

            }
        });

        return dialog;
    }

    public void setTip(String tip) {
        Tip = tip;
    }
}
