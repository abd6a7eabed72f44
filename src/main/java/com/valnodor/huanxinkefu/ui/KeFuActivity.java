/*
 * Opens the customer-service chat screen. initData reads an optional SendMessageBean extra. If the
 * chat client reports an earlier login, it shows a progress dialog and calls toChatActivity.
 * toChatActivity runs on the UI thread, dismisses the dialog, starts ChatActivity addressed to the
 * bean's toUserName, and finishes this activity. login signs in to the chat server and also ends
 * in toChatActivity on success; on failure it shows a toast and finishes. progressDialog is shared
 * by all of these paths.
 */
package com.valnodor.huanxinkefu.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valnodor.R;
import com.valnodor.huanxinkefu.Constant;
import com.valnodor.huanxinkefu.KeFuMessageHelper;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.utils.ToastUtils;

public class KeFuActivity extends BaseActivity {

    private static final String TAG = "KeFuActivity";

    private ProgressDialog progressDialog;
    /**
     * Set true by login before signing in; both login callbacks return early while it is false,
     * and nothing shown here resets it.
     */
    private boolean progressShow;

    /**
     * Holds the target service account; on the logged-in path an empty instance replaces a missing
     * extra, so toChatActivity can read it.
     */
    private SendMessageBean sendMessageBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ke_fu;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

        sendMessageBean = (SendMessageBean) getIntent().getSerializableExtra("sendMessageBean");
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //已登陆
            progressDialog = getProgressDialog();
            progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
            progressDialog.show();

            if (sendMessageBean == null) {
                sendMessageBean = new SendMessageBean();
            }

            // Catches only failures raised while toChatActivity runs synchronously; Android runs
            // the runnable at once when already on the UI thread, otherwise its exceptions surface
            // later and bypass this catch.
            try {
                toChatActivity();
            } catch (Exception e) {
                ToastUtils.showToast("错误信息=" + e.getMessage());
            }

        } else {
            // Without an earlier login only a toast appears; the activity stays open and no dialog
            // is shown.
            ToastUtils.showToast("请重新登陆环信，或者联系后台");
        }


    }

    /**
     * 跳转到聊天页面
     */
    private void toChatActivity() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                String qigName = null;
                // 排队组固定为默认（不指定）
                switch (0) {
                    case Constant.MESSAGE_TO_PRE_SALES:
                        qigName = "shouqian";
                        break;
                    case Constant.MESSAGE_TO_AFTER_SALES:
                        qigName = "shouhou";
                        break;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("sendMessageBean", sendMessageBean);
                //设置标题栏名称（可选）
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(sendMessageBean.getToUserName());
                String titleName = null;
                // titleName stays null unless the conversation has an official account, in which
                // case that account's name becomes the title.
                if (conversation.officialAccount() != null) {
                    titleName = conversation.officialAccount().getName();
                }


                Intent intent = new IntentBuilder(KeFuActivity.this)
                        .setTargetClass(ChatActivity.class) //跳转目标页面（可选，不传则使用默认页面）
                        .setVisitorInfo(KeFuMessageHelper.createVisitorInfo()) //设置访客信息（可选）
                        .setServiceIMNumber(sendMessageBean.getToUserName())//客服账号
                        .setScheduleQueue(KeFuMessageHelper.createQueueIdentity(qigName)) //设置转人工排队组或指定转人工坐席（可选）
                        .setTitleName(titleName) //设置标题栏名称（可选）
                        .setShowUserNick(true)//设置是否显示用户头像和昵称，默认显示（可选）
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
                // Finishing right after startActivity takes this screen off the back stack, so
                // going back from the chat does not return here.
                finish();
            }
        });
    }

    /**
     * 环信登陆
     *
     * @param uname    账号
     * @param upassowd 密码
     */
    private void login(final String uname, final String upassowd) {

        progressShow = true;
        progressDialog = getProgressDialog();
        progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));

        // show is attempted only when the dialog is not already up; a finishing activity aborts
        // login before any sign-in call.
        if (!progressDialog.isShowing()) {
            if (isFinishing()) {
                return;
            }
            progressDialog.show();
        }

        //调用sdk登陆方法登陆聊天服务器
        ChatClient.getInstance().login(uname, upassowd, new Callback() {

            @Override
            public void onSuccess() {

                Log.d("KeFuActivity", "demo login success!");
                if (!progressShow) {
                    return;
                }

                // toChatActivity posts its own work to the UI thread, so this callback need not
                // switch threads first.
                toChatActivity();
            }

            @Override
            public void onError(final int code, final String error) {
                Log.e("KeFuActivity", "login fail,code:" + code + ",error:" + error);
                if (!progressShow) {
                    return;
                }
                // Dismissing, toasting and finishing touch the UI, so they are posted with
                // runOnUiThread, as in toChatActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(KeFuActivity.this,
                                getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Returns the single shared dialog, building it on the first call; touching outside it does
     * not dismiss it.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onBackPressedSupport() {

        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
