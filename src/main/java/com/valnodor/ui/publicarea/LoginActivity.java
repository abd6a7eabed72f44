/*
 * Runs the login screen, which signs in with a phone number and password or through Alipay or
 * WeChat authorization, then logs into the chat SDK and opens MainActivity. Password login goes
 * postLogin → presenter login → loadLoginData, which saves the token and asks for chat credentials
 * → loadEmchatData → signOut → signIn. Third-party results arrive as EventBus events (AuthResult,
 * WeiXinAuthBean), which call checkUserExist. onUserExist then either logs in with the returned
 * account or opens BindPhoneActivity. Once a phone is bound, a register event triggers chat
 * registration and then login with the held otherMobile/otherPassword. The auth flags, those held
 * credentials and the base class's mLoadingDialog are shared across these callbacks, and the bus
 * is registered in initData and unregistered in onDestroy.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.alipay.ALiRegisterBean;
import com.valnodor.bean.alipay.AuthInfoBean;
import com.valnodor.bean.alipay.AuthResult;
import com.valnodor.bean.loginandregister.CheckUserExistBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.bean.wchat.WChatRegisterBean;
import com.valnodor.bean.wchat.WeiXinAuthBean;
import com.valnodor.push.HMSPushHelper;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.bean.LoginSuccess;
import com.valnodor.ui.my.EditPasswordActivity;
import com.valnodor.ui.publicarea.contract.LoginContract;
import com.valnodor.ui.publicarea.presenter.LoginPresenter;
import com.valnodor.utils.PayUtils;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StatusBarUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    /**
     * Underline under the phone field; checkLineColor paints it colorPrimary only while the field
     * holds exactly 11 characters, otherwise the line colour.
     */
    @BindView(R.id.account_line_viewId)
    View usernameLineView;
    @BindView(R.id.login_et_username)
    EditText userNameEditText;
    /**
     * Underline under the password field; checkLineColor paints it colorPrimary once the password
     * reaches 6 characters.
     */
    @BindView(R.id.password_line_viewId)
    View passwordLineView;
    @BindView(R.id.login_et_password)
    EditText passwordEditText;
    /**
     * Eye icon whose current drawable is the only record of whether the password is shown; onClick
     * reads it back to decide which way to toggle.
     */
    @BindView(R.id.password_status_imageviewId)
    ImageView passwordStatusImageView;
    @BindView(R.id.password_status_llId)
    LinearLayout passwordStatusLinearLayout;
    @BindView(R.id.login_btn_imageviewId)
    ImageView loginImageView;
    @BindView(R.id.register_btn_imageviewId)
    ImageView registerImageView;
    @BindView(R.id.activity_login_ll_parentId)
    LinearLayout rootLinearLayout;
    @BindView(R.id.activity_login_chachaId)
    ImageView chachaImageView;
    @BindView(R.id.activity_login_zhifubaoId)
    ImageView zhifubaoImageView;
    @BindView(R.id.activity_login_wchatId)
    ImageView wchatImageView;
    @BindView(R.id.forget_password_textviewId)
    TextView forgetTextView;
    /**
     * Which provider started the pending authorization; the two auth event handlers always set one
     * true and the other false, and onUserExist reads them to tell BindPhoneActivity the provider.
     */
    private boolean isAliAuth = false;
    private boolean isWeiXinAuth = false;
    /**
     * Mirrors the value saved under the same preferences key: false when the login button is used,
     * true when Alipay or WeChat login starts.
     */
    private boolean isShowBindPhoneDialog;
    private String fromActivity;

    /**
     * Snapshot from onTextChanged of the whole new text, used by changed() in afterTextChanged;
     * both field watchers write it, so it always holds the field that changed last.
     */
    protected String text = null;
    /**
     * Start index and length of the characters just inserted; changed() deletes exactly the range
     * mStart to mStart + mCount when rejecting input.
     */
    private int mStart;
    private int mCount;
    /**
     * Latest Alipay authorization result, stored when onAliAuthorize runs.
     */
    private AuthResult mAuthResBean;
    /**
     * Account and password delivered by a bind-phone register event, held across the chat
     * registration request until loadEmchatRegisterData passes them to login.
     */
    private String otherMobile;
    private String otherPassword;

    /**
     * CLEAR_TOP with SINGLE_TOP means that if a LoginActivity is already in the task, the
     * activities above it are finished and that instance is reused instead of a second login
     * screen being stacked.
     */
    public static void onStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Both fields get a watcher from the same factory; the flag decides that only the username
        // watcher filters characters, while both refresh the underline colours.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        userNameEditText.addTextChangedListener(btChage("username"));
        passwordEditText.addTextChangedListener(btChage("password"));
        passwordStatusLinearLayout.setOnClickListener(this);
        loginImageView.setOnClickListener(this);
        registerImageView.setOnClickListener(this);
        forgetTextView.setOnClickListener(this);
        zhifubaoImageView.setOnClickListener(this);
        wchatImageView.setOnClickListener(this);
        chachaImageView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Registration makes the @Subscriber methods below receive auth and register events; it
        // must stay paired with the unregister in onDestroy so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event can arrive while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reached after the user binds a phone for a WeChat account; the returned credentials are
     * kept, and chat registration runs first because loadEmchatRegisterData is what calls login.
     */
    @Subscriber
    public void onWeiXinBindPhoneLogin(WChatRegisterBean wChatRegisterBean){
        showWeXinLoading();
        otherMobile = wChatRegisterBean.getData().getAccount();
        otherPassword = wChatRegisterBean.getData().getPassword();
        mPresenter.emchatRegister(otherMobile);
    }

    /**
     * Alipay counterpart of onWeiXinBindPhoneLogin, with the same order: keep credentials,
     * register for chat, then log in from the register callback.
     */
    @Subscriber
    public void onAliPayBindPhoneLogin(ALiRegisterBean aLiRegisterBean){
        showAliPayLoading();
        otherMobile = aLiRegisterBean.getData().getAccount();
        otherPassword = aLiRegisterBean.getData().getPassword();
        mPresenter.emchatRegister(otherMobile);
    }

    /**
     * Alipay authorization arrived; type 2 marks Alipay for checkUserExist, while onWeiXinAuth
     * passes 1 for WeChat.
     */
    @Subscriber
    public void onAliAuthorize(AuthResult authResult) {
        showAliPayLoading();
        mAuthResBean = authResult;
        isAliAuth = true;
        isWeiXinAuth = false;
        mPresenter.checkUserExist(authResult.getAuthCode(), 2);
    }

    @Subscriber
    public void onWeiXinAuth(WeiXinAuthBean weiXinAuthBean) {
        showWeXinLoading();
        isWeiXinAuth = true;
        isAliAuth = false;
        mPresenter.checkUserExist(weiXinAuthBean.code, 1);
    }

    /**
     * Reuses the base class's loading dialog and only swaps its label text, so mLoadingDialog must
     * already exist when this runs.
     */
    private void showAliPayLoading(){
        TextView tvLoad = mLoadingDialog.findViewById(R.id.tv_load_dialog);
        tvLoad.setText("支付宝授权成功登录中");
        mLoadingDialog.show();
    }

    private void showWeXinLoading(){
        TextView tvLoad = mLoadingDialog.findViewById(R.id.tv_load_dialog);
        tvLoad.setText("微信授权成功登录中");
        mLoadingDialog.show();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Needs a non-empty token: a null bean or a blank token ends the chain silently after hiding
     * the dialog. Otherwise the token is saved under "token" before the chat credential request,
     * so that request can follow an authenticated login.
     */
    @Override
    public void loadLoginData(LoginBean bean) {
        hideLoadingDialog();
        if (bean == null || StringUtils.isEmpty(bean.getToken())) {
            return;
        }
        SharedPreferencesUtil.saveData(this, "token", bean.getToken());
        mPresenter.getEmchatInfo();
    }

    /**
     * With chat credentials, any previous chat session is logged out before signing in. Without
     * them the user still reaches MainActivity after a toast, so backend login alone is enough to
     * leave this screen.
     */
    @Override
    public void loadEmchatData(HuanXinUserInfoBean.DataBean dataBean) {
        if (dataBean != null) {
            signOut(dataBean.getUserName(), dataBean.getPassword());
        } else {
            hideLoadingDialog();
            T("环信账号不存在,请联系后台客服人员");
            MainActivity.startNormal(this);
            finish();
        }
    }

    @Override
    public void loadAuthInfo(AuthInfoBean authInfoBean) {
        hideLoadingDialog();
        // Authorization info is used only when the bean exists, reports success and carries status
        // code "200"; anything else shows a failure toast and stops.
        if (authInfoBean == null || !authInfoBean.isSuccess() || !authInfoBean.getStatusCode().equals("200")) {
            T("请求失败");
            return;
        }
        PayUtils payUtils = new PayUtils();
        // Hands the auth string, presenter and dialog to PayUtils, which starts the Alipay
        // authorization.
        payUtils.aliAuth(this, authInfoBean.getData().getAuthInfo(), mPresenter, mLoadingDialog);
    }

    @Override
    public void loadEmchatRegisterData(HuanXinRegisterBean bean) {
        // The register event handlers have already shown the dialog with a provider label, so a
        // new "logging in" dialog is shown only if none is visible.
        if (!mLoadingDialog.isShowing()) {
            showLoadingDialog("登陆中");
        }
        mPresenter.login(otherMobile, otherPassword);
        if (bean == null) {
            T("环信注册请求失败");
            return;
        }
        if (!bean.getStatusCode().equals("200")) {
            T("环信注册失败,请联系后台客服人员");
            return;
        }

    }

    @Override
    public void onUserExist(CheckUserExistBean checkUserExistBean) {
        if (checkUserExistBean == null) {
            return;
        }
        if ("1".equals(checkUserExistBean.getData().isExist())) {
            if(!mLoadingDialog.isShowing()){
                showLoadingDialog("登陆中");
            }
            mPresenter.login(checkUserExistBean.getData().getAccount(), checkUserExistBean.getData().getPassword());
        } else {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            Bundle bundle = new Bundle();
            if (isAliAuth) {
                bundle.putBoolean("isAliPay", true);
            } else if (isWeiXinAuth) {
                bundle.putBoolean("isAliPay", false);
            }
            bundle.putString("registerAccount", checkUserExistBean.getData().getRegisterAccount());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_status_llId:
                // The toggle state is read from the drawable: if the current image has the same
                // constant state as close_eye, the password is hidden, so the field switches to
                // visible text and the icon opens; otherwise it goes back to a masked password.
                if (passwordStatusImageView.getDrawable().getCurrent()
                        .getConstantState()
                        .equals(getResources().getDrawable(R.drawable.close_eye).getConstantState())) {
                    passwordStatusImageView.setImageResource(R.drawable.open_eye);
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordStatusImageView.setImageResource(R.drawable.close_eye);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            // Plain password login; clearing the bind-phone preference here separates it from the
            // third-party paths below.
            case R.id.login_btn_imageviewId:
                isShowBindPhoneDialog = false;
                SharedPreferencesUtil.saveData(this, "isShowBindPhoneDialog", false);
                postLogin();
                break;
            case R.id.register_btn_imageviewId:
                RegisterActivity.start(this);
                break;
            case R.id.forget_password_textviewId:
                EditPasswordActivity.onStart(this, "3", userNameEditText.getText().toString());
                break;
            case R.id.activity_login_zhifubaoId://支付宝登陆
                // Proceeds straight away only when checkPermissionForOrder returns true. The same
                // request code lets onRequestPermissionsResult repeat the loading dialog and
                // getALiAuthInfo once every permission is granted.
                if (PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getAliPayPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_ALI)) {
                    showLoadingDialog();
                    isShowBindPhoneDialog = true;
                    SharedPreferencesUtil.saveData(this, "isShowBindPhoneDialog", true);
                    mPresenter.getALiAuthInfo();
                }
                break;
            case R.id.activity_login_wchatId://微信登录
                // No loading dialog is shown here; onWeiXinAuth shows one when the WeChat
                // authorization event comes back.
                if (PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getAliPayPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_WCHAT)) {
                    isShowBindPhoneDialog = true;
                    SharedPreferencesUtil.saveData(this, "isShowBindPhoneDialog", true);
                    PayUtils payUtils = new PayUtils();
                    payUtils.wxLogin(this);
                }
                break;
            case R.id.activity_login_chachaId://关闭
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in order: empty phone, length other than exactly 11, then empty password. For
     * example "1380013800" (10 characters) stops at the length message and no request is sent. The
     * keyboard is hidden first so the toast is not covered.
     */
    private void postLogin() {
        hideInputMethod(this, loginImageView);
        final String userName = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            T("手机号不能为空");
            return;
        }
        if (userName.length() != 11) {
            T("请输入11位手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            T("密码不能为空");
            return;
        }
        showLoadingDialog("登录中");
        mPresenter.login(userName, password);
    }

    private TextWatcher btChage(final String flag) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Records the full new text and the range of newly inserted characters, so
            // afterTextChanged can remove exactly what was just typed or pasted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (flag.equals("username")) {
                    changed(s);
                }
                checkLineColor();
            }

            private void checkLineColor() {
                String username = userNameEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                if (StringUtils.isNotEmpty(username) && username.length() == 11) {
                    usernameLineView.setBackgroundResource(R.color.colorPrimary);
                } else {
                    usernameLineView.setBackgroundResource(R.color.line);
                }
                if (StringUtils.isNotEmpty(password) && password.length() >= 6) {
                    passwordLineView.setBackgroundResource(R.color.colorPrimary);
                } else {
                    passwordLineView.setBackgroundResource(R.color.line);
                }
            }

            //手机号只能输入以1开头的数字，最多11位
            public void changed(Editable s) {
                // Rejects the last insertion in three cases. Typing "5" into an empty field gives
                // text "5", length 1 and not "1", so it is deleted. Going past 11 characters
                // deletes the insertion. Otherwise the inserted slice must be all digits: typing
                // "a" after "13" gives text "13a", mStart 2, mCount 1, slice "a", so it is
                // deleted. For a pure deletion mCount is 0, the empty slice fails the pattern, and
                // delete(mStart, mStart) removes nothing.
                if (text.length() == 1 && !text.equals("1")) {
                    s.delete(mStart, mStart + mCount);

                } else if (text.length() > 11) {
                    s.delete(mStart, mStart + mCount);
                } else {
                    Pattern p = Pattern.compile("^[0-9]{1,}$");
                    Matcher m = p.matcher(text.toString().substring(mStart, mStart + mCount));
                    if (!m.matches()) {
                        s.delete(mStart, mStart + mCount);
                    }
                }
            }
        };
    }

    /**
     * Returns true when the event's x and y fall within the view's rectangle from its on-screen
     * top-left corner, edges included.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y || ev.getY() > (y + view.getHeight())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Static so it needs only a context and a view; returns true only when the input manager
     * exists, the view is non-null and the hide call reports it did something, which
     * dispatchTouchEvent uses to decide whether to swallow the tap.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside both fields and both buttons, focus moves to the root layout so the
        // field loses its cursor. If that also hid the keyboard, the down event is consumed so the
        // tap that closed the keyboard does not also click whatever lies below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Captured before focus moves, so the window token comes from the view that held focus
            // when the tap began.
            View v = getCurrentFocus();
            if (!inRangeOfView(userNameEditText, ev) && !inRangeOfView(passwordEditText, ev) &&
                    !inRangeOfView(loginImageView, ev) && !inRangeOfView(registerImageView, ev)) {
                rootLinearLayout.requestFocus();
                rootLinearLayout.requestFocusFromTouch();
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logs out of ChatClient first and calls signIn from both onSuccess and onError, so a failed
     * logout never blocks the new chat login.
     */
    private void signOut(final String username, final String password) {
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {

            @Override
            public void onSuccess() {
                Log.i("天才", "退出成功");
                signIn(username, password);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("天才", "code=" + code + ",message=" + message);
                signIn(username, password);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("天才", "progress=" + progress + ",status=" + status);
            }

        });
    }


    private void signIn(final String username, final String password) {
        // Both chat credentials must be non-empty; otherwise only a toast is shown and no chat
        // login is attempted.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("用户名和密码不能为空");
        } else {
            ChatClient.getInstance().login(username, password, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    Log.i("天才", "环信登录成功");
                    // The SDK callback does not touch views directly; push token lookup runs here,
                    // and all UI work is posted through runOnUiThread.
                    HMSPushHelper.getInstance().getHMSToken(LoginActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loading conversations is skipped if the activity is already
                            // finishing, but navigation below still runs.
                            if (!LoginActivity.this.isFinishing()) {
                                EMClient.getInstance().chatManager().loadAllConversations();
                            }
                            hideLoadingDialog();
                            ToastUtils.showToast("登录成功");
                            // fromActivity equal to "WXEntryActivity" selects
                            // MainActivity.startNew; every other value, including null, uses
                            // MainActivity.start. LoginSuccess is posted before finish so other
                            // subscribers learn of the login.
                            if (StringUtils.isNotEmpty(fromActivity) && fromActivity.equals("WXEntryActivity")) {
                                MainActivity.startNew(LoginActivity.this);
                            } else {
                                MainActivity.start(LoginActivity.this);
                            }
                            EventBus.getDefault().post(new LoginSuccess());
                            finish();
                        }
                    });


                }

                @Override
                public void onError(final int code, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showToast("登录成功");
                            MainActivity.start(LoginActivity.this);
                            EventBus.getDefault().post(new LoginSuccess());
                            finish();
                            Log.i("天才", "i=" + code + ",s=" + message);

                            // Maps the SDK error code to a toast message; any code not listed
                            // falls to the default text, which still includes the code and
                            // message.
                            switch (code) {

                                case 2:
                                    T("网络错误 code: " + code + ", message:");
                                    break;
                                case 202:
                                    T("用户认证失败，用户名或密码错误 code: " + code + ", message:" + message);
                                    break;
                                case 204:
                                    T("用户不存在 code: " + code + ", message:" + message);
                                    break;
                                case 101:
                                    T("无效的用户名 code: " + code + ", message:" + message);
                                    break;
                                case 102:
                                    T("无效的密码 code: " + code + ", message:" + message);
                                    break;
                                case 300:
                                    T("无法访问到服务器 code: " + code + ", message:" + message);
                                    break;
                                case 301:
                                    T("等待服务器响应超时 code: " + code + ", message:" + message);
                                    break;
                                case 302:
                                    T("服务器繁忙 code: " + code + ", message:" + message);
                                    break;
                                case 303:
                                    T("未知的服务器异常 code: " + code + ", message:" + message);
                                    break;
                                default:
                                    T("ml_sign_in_failed code: " + code + ", message:" + message);
                                    break;
                            }


                        }
                    });

                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each request code, any single denied grant aborts with a provider-specific toast.
        // Otherwise the step the click handler would have taken runs again: auth info for Alipay,
        // wxLogin for WeChat.
        if (requestCode == PermissionUtils.MESSAGE_PERMISSION_REQUEST_ALI) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    T("权限不足，无法进行支付宝登录");
                    return;
                }
            }
            showLoadingDialog();
            mPresenter.getALiAuthInfo();
        }

        if (requestCode == PermissionUtils.MESSAGE_PERMISSION_REQUEST_WCHAT) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    T("权限不足，无法进行微信登录");
                    return;
                }
            }
            PayUtils payUtils = new PayUtils();
            payUtils.wxLogin(this);
        }
    }

}
