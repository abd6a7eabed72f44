/*
 * Reuses ShareDialogFragment's bottom sheet and WeChat text share unchanged; newInstance sets no
 * arguments.
 */
package com.valnodor.widget.DialogFragment;

/**
 * 商品详情的“发送给”：与分享框相同，发送给微信好友或朋友圈
 */
public class SendToDialogFragment extends ShareDialogFragment {

    public static SendToDialogFragment newInstance() {
        return new SendToDialogFragment();
    }
}
