/*
 * Shows a bottom sheet with two WeChat share targets and a cancel button. onCreateView inflates
 * the buttons, and onStart stretches the dialog window across the bottom of the screen. onClick
 * sends a plain-text recommendation to a WeChat chat or to Moments through the shared
 * MyApp.mWxApi. The sheet closes as soon as the request is handed off, and the share result is not
 * awaited here.
 */
package com.valnodor.widget.DialogFragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.utils.ToastUtils;

/**
 * 底部分享框：微信好友、朋友圈、取消
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; a theme of 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.dialog_share_wechatId).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_momentsId).setOnClickListener(this);
        view.findViewById(R.id.dialog_share_cancelId).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted here, where the dialog's window exists, and the transparent
        // background leaves only the inflated layout visible.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without clearing the decor padding, MATCH_PARENT would still leave gaps at the sides.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_wechatId:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.dialog_share_momentsId:
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            // Cancel, and any other id, lands here and only dismisses.
            default:
                dismiss();
                break;
        }
    }

    private void shareToWeChat(int scene) {
        // Without WeChat installed, the toast shows and the sheet stays open.
        if (!MyApp.mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        String text = "推荐你使用" + getString(R.string.app_name);
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // "share" followed by the current time in milliseconds gives each request its own
        // transaction id, which lets a response be matched to its request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat and WXSceneTimeline posts to Moments.
        req.scene = scene;
        MyApp.mWxApi.sendReq(req);
        // Closes once sendReq returns, whether or not the user finishes sharing in WeChat.
        dismiss();
    }
}
