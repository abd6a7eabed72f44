/*
 * Runs one screen for four flows, chosen by the "flag" extra: change the login password ("1"),
 * change the payment password ("2"), reset a forgotten password ("3") and bind a mobile number
 * ("4"). bindView sets the title and decides which rows show. The user asks the presenter for an
 * SMS code, then loadVcData starts a 60-second countdown, and confirm checks the input and sends
 * the request for the current mode. After a successful reset the screen logs in with the new
 * password, saves the token and fetches chat account details. It then logs the chat client out and
 * back in before opening the main screen. The mobile watcher also reads the countdown
 * subscription, and onDestroy disposes of it.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.ForgetPasswordBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.EditPasswordContract;
import com.valnodor.ui.my.presenter.EditPasswordPresenter;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.HeadNavigationBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPasswordActivity extends BaseActivity<EditPasswordPresenter> implements EditPasswordContract.View {

    @BindView(R.id.activity_edit_password_headId)
    HeadNavigationBar mHeadNavigationBar;

    @BindView(R.id.activity_edit_password_et_Id)
    EditText passwordEditText;

    @BindView(R.id.activity_edit_getvc_textviewId)
    TextView vcTextView;

    @BindView(R.id.activity_edit_vc_et_Id)
    EditText vcEditText;

    @BindView(R.id.activity_edit_getvc_ll_Id)
    LinearLayout vcLinearLayout;

    @BindView(R.id.activity_edit_password_llmobileId)
    LinearLayout mobileLinearLayout;

    @BindView(R.id.activity_edit_mobile_et_Id)
    EditText mobileEditText;

    @BindView(R.id.activity_edit_mobile_tv_Id)
    TextView mobileTextView;

    @BindView(R.id.activity_edit_password_newpass_llId)
    LinearLayout newPasswordLinearLayout;

    /**
     * The mode from the "flag" extra, compared with "1" to "4". bindView calls equals on it
     * without a null check, so the screen expects the extra to be present.
     */
    private String titleType;

    /**
     * The number passed in by the caller. When it has exactly 11 characters, it is used instead of
     * the typed number for code requests, the reset and the login.
     */
    private String mobile;

    private String code;

    /**
     * The last text and edited range recorded by the watcher's onTextChanged.
     */
    protected String text = null;

    private int mStart;
    private int mCount;

    /**
     * The countdown subscription. While it is alive, the mobile watcher keeps the code button
     * disabled.
     */
    private Disposable mdDisposable;


    /**
     * Its arguments become the "flag" and "mobile" extras that bindView reads back.
     */
    public static void onStart(Context context, String titleType, String mobileString) {
        Intent intent = new Intent(context, EditPasswordActivity.class);
        intent.putExtra("flag", titleType);
        intent.putExtra("mobile", mobileString);
        context.startActivity(intent);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_password;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {


        Intent intent = getIntent();
        titleType = intent.getStringExtra("flag");
        mobile = intent.getStringExtra("mobile");

        // Modes "3" and "4" show the mobile row and watch its input. Mode "4" also hides the
        // new-password row, because binding needs only a code.
        if (StringUtils.isNotEmpty(titleType) && titleType.equals("1")) {
            mHeadNavigationBar.setTitle("修改登陆密码");
        } else if (StringUtils.isNotEmpty(titleType) && titleType.equals("2")) {
            mHeadNavigationBar.setTitle("修改支付密码");
        } else if (StringUtils.isNotEmpty(titleType) && titleType.equals("3")) {
            mHeadNavigationBar.setTitle("忘记密码");
            mobileLinearLayout.setVisibility(View.VISIBLE);
            mobileEditText.addTextChangedListener(btnChange());

        } else if (StringUtils.isNotEmpty(titleType) && titleType.equals("4")) {
            mHeadNavigationBar.setTitle("绑定手机");
            mobileEditText.setVisibility(View.VISIBLE);
            mobileLinearLayout.setVisibility(View.VISIBLE);
            newPasswordLinearLayout.setVisibility(View.GONE);
            mobileEditText.addTextChangedListener(btnChange());
        }


        // In reset mode, an 11-character caller number is shown read-only in the text view.
        // Otherwise the edit text is shown and filled with any non-empty value: "12345678901" goes
        // to the text view, while "1234" lands in the edit text.
        if (StringUtils.isNotEmpty(mobile) && mobile.length() == 11 && titleType.equals("3")) {
            mobileEditText.setVisibility(View.GONE);
            mobileTextView.setVisibility(View.VISIBLE);
            mobileTextView.setText(mobile);
        } else if (titleType.equals("3")) {
            mobileEditText.setVisibility(View.VISIBLE);
            mobileTextView.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(mobile)) {
                mobileEditText.setText(mobile);
            }

        }

    }


    /**
     * Returns a new watcher on each call. onTextChanged records the edit, and afterTextChanged
     * turns the code button on or off.
     */
    private TextWatcher btnChange() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            // Removes the characters just inserted when the text is a single character other than
            // "1", when it is longer than 11, or when the insertion is not all digits. For
            // example, typing "a" after "13" gives mStart 2 and mCount 1, and "a" fails the digit
            // pattern, so it is deleted.
            public void changed(Editable s) {
                if (text.length() == 1 && !text.equals("1")) {
                    s.delete(mStart,
                            mStart + mCount);
                    return;
                } else if (text.length() > 11) {
                    s.delete(mStart,
                            mStart + mCount);
                    return;
                }
                String reg = "^[0-9]{1,}$";
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(text.toString().substring(mStart,
                        mStart + mCount));
                if (!m.matches())
                    s.delete(mStart,
                            mStart + mCount);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself; the code button is enabled only at exactly 11
                // characters, with no digit check here, and while no countdown is running.
                if (StringUtils.isNotEmpty(mobileEditText.getText().toString()) && (mobileEditText.getText().toString()).length() == 11
                        && (mdDisposable == null || mdDisposable.isDisposed())) {
                    vcLinearLayout.setClickable(true);
                    vcTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                } else {
                    vcLinearLayout.setClickable(false);
                    vcTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                }
            }
        };
    }

    /**
     * When the caller gave an 11-character number, a code is requested as soon as the screen
     * opens.
     */
    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(mobile) && (mobile).length() == 11) {
            getVC();
        }
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void loadVcData(RegisterVcBean registerVcBean) {
        // Both failure checks make the code button clickable again so the user can retry. The
        // countdown starts only when the status is "200" and success is true.
        if (!registerVcBean.getStatusCode().equals("200")) {
            T("请求失败" + registerVcBean.getStatusCode());
            vcLinearLayout.setClickable(true);
            return;
        }

        if (!registerVcBean.isSuccess()) {
            T(registerVcBean.getMessage());
            vcLinearLayout.setClickable(true);
            return;
        }


        // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first at once and then one
        // per second. The label therefore shows "(60)" for 0 down to "(0)" for 60, and completes
        // about 60 seconds after the request succeeds.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        vcTextView.setText("倒计时(" + (60 - aLong) + ")");


                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the button becomes clickable again and gets its active
                        // style, whatever the mobile field holds.
                        vcLinearLayout.setClickable(true);
                        vcTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                        vcTextView.setText("获取验证码");
                    }
                })
                .subscribe();
    }

    @Override
    public void loadEditPassword() {
        hideLoadingDialog();
        finish();
    }

    @Override
    public void loadBindPhone(boolean bound) {
        hideLoadingDialog();
        // Only a true result closes the screen. With false the form stays open for another
        // attempt.
        if (bound) {
            finish();
        }
    }

    @Override
    public void loadForgetPassword(ForgetPasswordBean forgetPasswordBean) {
        Log.i("天才", "forgetPasswordBean=" + new Gson().toJson(forgetPasswordBean));
        hideLoadingDialog();
        // A null response shows a generic failure. Otherwise the server message is always shown,
        // and the flow goes on only when success is true and the status is "200".
        if (forgetPasswordBean == null) {
            T("请求失败");
            return;
        }
        T(forgetPasswordBean.getMessage());
        if (!forgetPasswordBean.isSuccess() || !forgetPasswordBean.getStatusCode().equals("200")) {
            return;
        }

        String thisMobile = mobileEditText.getText().toString();
        String thisPassword = passwordEditText.getText().toString();

        // The caller's 11-character number replaces the typed one, which matches the number
        // confirm sent with the reset.
        if (StringUtils.isNotEmpty(mobile) && (mobile).length() == 11) {
            thisMobile = mobile;
        }

        // With both values present, the new password is used to log in straight away. Otherwise
        // the login screen is opened.
        if (StringUtils.isNotEmpty(thisMobile) && StringUtils.isNotEmpty(thisPassword)) {
            showLoadingDialog("登录中");
            mPresenter.login(thisMobile, thisPassword);
        }else {
            LoginActivity.onStart(this);
        }
    }

    @Override
    public void loadLoginData(LoginBean loginBeen) {
        // A missing token ends the flow here. A token is saved under the "token" key before chat
        // account details are requested.
        if (loginBeen == null || StringUtils.isEmpty(loginBeen.getToken())) {
            hideLoadingDialog();
            T("请求失败，请稍后再试");
            return;
        }
        SharedPreferencesUtil.saveData(this, "token", loginBeen.getToken());
        mPresenter.getEmchatInfo();
    }

    @Override
    public void loadEmchatData(HuanXinUserInfoBean.DataBean dataBean) {

        // With chat account details, the chat client logs out and then back in before the main
        // screen opens. Without them, the main screen opens directly.
        if (dataBean != null) {
            signOut(dataBean.getUserName(), dataBean.getPassword());
        } else {
            hideLoadingDialog();
            T("登陆成功");
            MainActivity.startNew(this);

            finish();
        }
    }


    private void signOut(String userName, String password) {
        // The chat login starts only from this success callback, so logout always finishes first.
        // On error, only a log entry is written.
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.i("天才", "退出成功");
                signIn(userName, password);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("天才", "code=" + code + ",message=" + message);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("天才", "progress=" + progress + ",status=" + status);
            }
        });
    }

    private void signIn(final String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            ChatClient.getInstance().login(username, password, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    Log.i("天才", "环信登录成功");
                    // The UI work is posted through runOnUiThread because views, toasts and
                    // navigation must run on the main thread.
                    EditPasswordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Conversations load only if the activity is not already finishing.
                            // The rest of this block runs either way.
                            if (!EditPasswordActivity.this.isFinishing()) {
                                EMClient.getInstance().chatManager().loadAllConversations();
                            }
                            hideLoadingDialog();
                            Toast.makeText(EditPasswordActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            MainActivity.startNew(EditPasswordActivity.this);
                            finish();
                        }
                    });
                }

                @Override
                public void onError(int code, String error) {
                    // The error path runs the same navigation to the main screen first, then picks
                    // a message by code. Codes not listed fall to the default message.
                    EditPasswordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            Toast.makeText(EditPasswordActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            MainActivity.startNew(EditPasswordActivity.this);
                            finish();
                            switch (code) {
                                case 2:
                                    T("网络错误 code: " + code + ", message:" + "");
                                    break;
                                case 202:
                                    T("用户认证失败，用户名或密码错误 code: " + code + ", message:" + error);
                                    break;
                                case 204:
                                    T("用户不存在 code: " + code + ", message:" + error);
                                    break;
                                case 101:
                                    T("无效的用户名 code: " + code + ", message:" + error);
                                    break;
                                case 102:
                                    T("无效的密码 code: " + code + ", message:" + error);
                                    break;
                                case 302:
                                    T("服务器繁忙 code: " + code + ", message:" + error);
                                    break;
                                case 303:
                                    T("未知的服务器异常 code: " + code + ", message:" + error);
                                    break;
                                case 301:
                                    T("等待服务器响应超时 code: " + code + ", message:" + error);
                                    break;
                                case 300:
                                    T("无法访问到服务器 code: " + code + ", message:" + error);
                                    break;
                                default:
                                    T("ml_sign_in_failed code: " + code + ", message:" + error);
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else {
            Toast.makeText(EditPasswordActivity.this, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
        }
    }


    @OnClick({R.id.activity_edit_getvc_ll_Id, R.id.activity_edit_queding_iamgviewId})
    public void onClick(View view) {
        // Both annotated views share this handler, which dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.activity_edit_getvc_ll_Id:
                getVC();
                break;
            case R.id.activity_edit_queding_iamgviewId:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * An 11-character caller number wins over the typed one. If neither has exactly 11 characters,
     * nothing is sent and the button is left as it was. Otherwise the button is disabled before
     * the request, and a failure in loadVcData enables it again.
     */
    private void getVC() {
        String mMobile = mobileEditText.getText().toString();
        if (StringUtils.isNotEmpty(mobile) && (mobile).length() == 11) {
            vcLinearLayout.setClickable(false);
            vcTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
            mPresenter.getVcData(mobile);
            return;
        }
        if (StringUtils.isNotEmpty(mMobile) && (mMobile).length() == 11) {
            vcLinearLayout.setClickable(false);
            vcTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
            mPresenter.getVcData(mMobile);
            return;
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and returns. A code of "12345"
     * stops at the length check.
     */
    private void confirm() {
        String vc = vcEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (StringUtils.isEmpty(vc)) {
            T("验证码不能为空");
            return;
        }

        if (vc.length() < 6) {
            T("验证码长度为6位");
            return;
        }

        // Binding a mobile number (mode 4) has no password field.
        if (StringUtils.isEmpty(password) && !"4".equals(titleType)) {
            T("新密码不能为空");
            return;
        }

        // A password of exactly 6 characters passes, since only a length below 6 is rejected.
        if (password.length() < 6 && !"4".equals(titleType)) {
            T("新密码长度需大于6");
            return;
        }

        showLoadingDialog();

        if (StringUtils.isNotEmpty(titleType) && titleType.equals("3")) {
            Map<String, String> map = new HashMap<>();
            String thisMobile = mobileEditText.getText().toString();
            if (StringUtils.isNotEmpty(mobile) && (mobile).length() == 11) {
                thisMobile = mobile;
            }

            // The reset request sends the same number under both "account" and "phone".
            map.put("account", thisMobile);
            map.put("phone", thisMobile);
            map.put("code", vc);
            map.put("password", password);

            mPresenter.forgetPassword(map);
            return;
        }

        // Binding a mobile number sends the typed number with the code
        if (StringUtils.isNotEmpty(titleType) && titleType.equals("4")) {
            mPresenter.bindPhone(mobileEditText.getText().toString(), vc);
            return;
        }

        // Modes "1" and "2" both end up here, sending only the code and the password, so this call
        // does not say which of the two modes is active.
        mPresenter.editPassword(vc,password);
    }

    @Override
    protected void onDestroy() {
        // Disposing of the countdown stops its callbacks from updating views after the screen is
        // gone.
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }
}
