/*
 * Drives the phone registration screen: it checks input locally, then asks the presenter to check
 * the number, send a verification code, register, create the chat account and log in, reacting to
 * each result through the contract callbacks. The code button is enabled only for an 11-character
 * mobile number. After a successful code request, a 60-second countdown keeps it disabled, tracked
 * by isInterval and mdDisposable. After registration succeeds, the stored mobile and password
 * drive the account login, whose token is saved before the main screen opens, while the chat
 * client is logged out and back in with the credentials returned for the chat account. Text
 * watchers recolor each field's underline as input becomes valid and filter the mobile field as it
 * is typed.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.Toast;

import butterknife.BindView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.loginandregister.CheckMobileBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.push.HMSPushHelper;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.publicarea.contract.RegisterContract;
import com.valnodor.ui.publicarea.presenter.RegisterPresenter;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener{
    @BindView(R.id.register_mobile_etId)
    EditText mobileEditText;
    @BindView(R.id.register_verification_etId)
    EditText verificationEditText;
    @BindView(R.id.register_password_etId)
    EditText passwordEditText;
    @BindView(R.id.register_again_password_etId)
    EditText againPasswordEditText;
    @BindView(R.id.register_invite_etId)
    EditText inviteEditText;
    @BindView(R.id.register_mobile_lineId)
    View mobileLineView;
    @BindView(R.id.register_password_lineId)
    View passwordLineView;
    @BindView(R.id.register_again_password_lineId)
    View againPasswordLineView;
    @BindView(R.id.register_verification_lineId)
    View verificationLineView;
    @BindView(R.id.register_invite_lineId)
    View inviteLineView;
    @BindView(R.id.register_verification_textviewId)
    TextView verificationTextView;
    @BindView(R.id.register_verification_llId)
    LinearLayout verificationLinearLayout;
    @BindView(R.id.register_btn_imageviewId)
    ImageView registerImageView;
    @BindView(R.id.activity_register_ll_parentId)
    LinearLayout rootLinearLayout;
    @BindView(R.id.register_verification_lloutId)
    LinearLayout verificationOutLinearLayout;
    /**
     * mStart and mCount hold the start offset and inserted length of the latest edit, written in
     * onTextChanged; every watcher shares them, so afterTextChanged relies on them having been
     * written by the same edit just before.
     */
    private int mCount, mStart;
    //记录用户输入的手机号、密码用于登录使用
    private String mMobile, mPassword;
    /**
     * True from a successful code request until the countdown completes; while it is set,
     * checkLineColor does not re-enable the code button even for a valid number.
     */
    private boolean isInterval;
    /**
     * Countdown subscription, disposed in onDestroy so its callbacks stop touching views once the
     * screen is destroyed.
     */
    private Disposable mdDisposable;
    /**
     * Launches this screen with an explicit intent from the given context.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,RegisterActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //输入框改变监听
        mobileEditText.addTextChangedListener(btChage("mobile"));
        verificationEditText.addTextChangedListener(btChage("verification"));
        passwordEditText.addTextChangedListener(btChage("password"));
        againPasswordEditText.addTextChangedListener(btChage("againPassword"));
        verificationLinearLayout.setOnClickListener(this);
        registerImageView.setOnClickListener(this);
        inviteEditText.addTextChangedListener(btChage("inviteCode"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadVCData(RegisterVcBean bean) {
        if(!bean.getStatusCode().equals("200")){
            T("请求失败"+bean.getStatusCode());
            verificationLinearLayout.setClickable(true);
            verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
        }else{
            if(!bean.isSuccess()){
                T(bean.getMessage());
                verificationLinearLayout.setClickable(true);
                verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
            }else{
                //成功
                isInterval = true;
                verificationTextView.setTextColor(getResources().getColor(R.color.white));
                verificationTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                // intervalRange(0, 61, 0, 1, SECONDS) emits 0 through 60, the first at once and
                // then one per second, so the label reads 60 down to 0 over 60 seconds before
                // completing; observeOn puts both callbacks on the main thread, where views may be
                // changed.
                mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                verificationTextView.setText("倒计时(" + (60 - aLong) + ")");
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                verificationLinearLayout.setClickable(true);
                                verificationTextView.setText("获取验证码");
                                String fMobile=mobileEditText.getText().toString();
                                if (StringUtils.isNotEmpty(fMobile)&&fMobile.length()==11){
                                    verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                                }else{
                                    verificationTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                                }
                                isInterval=false;
                            }
                        })
                        .subscribe();
            }
        }
    }

    @Override
    public void loadRegister(RegisterBean bean) {
        if(!bean.getStatusCode().equals("200")){
            T("请求失败---"+bean.getStatusCode());
            hideLoadingDialog();
        }else {
            if(!bean.isSuccess()){
                T(bean.getMessage());
                hideLoadingDialog();
            }else{
                hideLoadingDialog();
                mPresenter.emchatRegister(mMobile);
            }
        }


    }

    @Override
    public void loadCheckMobile(CheckMobileBean bean) {
        if(!bean.getStatusCode().equals("200")){
            ToastUtils.showToast("请求失败---"+bean.getStatusCode());
            verificationLinearLayout.setClickable(true);
            verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
        }else {
            if(!bean.isSuccess()){
                T(bean.getMessage());
                verificationLinearLayout.setClickable(true);
                verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
            }else {
                mPresenter.getVC(mobileEditText.getText().toString());
            }
        }
    }

    @Override
    public void loadLoginData(LoginBean bean) {
        // A failed request or an answer without a token hides the dialog and stays on this screen.
        if(null == bean || StringUtils.isEmpty(bean.getToken())) {
            hideLoadingDialog();
            T("请求失败，请稍后再试");
            return;
        }
        // The token is stored under the key "token" before the main screen starts, and finish()
        // removes this screen so back navigation does not return to registration.
        SharedPreferencesUtil.saveData(this, "token", bean.getToken());
        hideLoadingDialog();
        MainActivity.startNew(RegisterActivity.this);
        finish();
    }

    @Override
    public void loadEmchatRegisterData(HuanXinRegisterBean bean) {
        if (!mLoadingDialog.isShowing()){
            showLoadingDialog("登陆中");
        }
        mPresenter.login(mMobile,mPassword);
        if(null==bean){
            Log.i("天才","环信注册请求失败");
            return;
        }
        // Only a 200 status with success carries chat credentials; they replace the current chat
        // session through signOut and then signIn.
        if(bean.isSuccess()&&bean.getStatusCode().equals("200")){
            signOut(bean.getData().getUsername(),bean.getData().getPassword());
        }else{
            Log.i("天才","环信注册失败");
        }
        

    }
    /**
     * Logs out of the chat client and calls signIn only from onSuccess, so a failed logout skips
     * signing in with the new credentials and only logs the error.
     */
    private void signOut(String username,String password) {
        ChatClient.getInstance().logout(true, new Callback() {

            @Override
            public void onSuccess() {
                Log.i("天才", "退出成功" );
                signIn(username,password);
            }

            @Override
            public void onError(int code, String message) {
                Log.i("天才", "code="+code+",message="+message );
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("天才", "progress="+progress+",status="+status );
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_btn_imageviewId:
                postRegister();
                break;
            case R.id.register_verification_llId:
                if(StringUtils.isNotEmpty(mobileEditText.getText().toString())&&mobileEditText.getText().toString().length()==11){
                    verificationLinearLayout.setClickable(false);
                    verificationTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                   checkMobile(mobileEditText.getText().toString());
                }
                break;
        }
    }

    /**
     * 发送验证前先检查手机号是否可用
     * @param mobile
     */
    private void checkMobile(String mobile) {
        mPresenter.checkMobile(mobile);;
    }

    /**
     * 发送注册请求
     */
    private void postRegister() {
        hideInputMethod(this,registerImageView);//隐藏软件盘
        String mobile = mobileEditText.getText().toString();
        String verification = verificationEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String againPassword = againPasswordEditText.getText().toString();
        String inviteCode = inviteEditText.getText().toString();
        if (StringUtils.isEmpty(mobile)) {
            T("手机号不能为空");
            return;
        }
        if (mobile.length() != 11) {
            T("手机号长度应为11位");
            return;
        }
        if (StringUtils.isEmpty(verification)) {
            T("验证码不能为空");
            return;
        }
        if (verification.length() != 6) {
            T("验证码长度应为6位");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            T("密码不能为空");
            return;
        }
        if (password.length() < 6) {
            T("密码长度至少为6位");
            return;
        }
        if (StringUtils.isEmpty(againPassword)) {
            T("确认密码不能为空");
            return;
        }
        if (!againPassword.equals(password)) {
            T("两次密码不一致");
            return;
        }
        if(StringUtils.isEmpty(inviteCode)){
            inviteCode="";
        }
        mMobile = mobile;
        mPassword = password;
        // The dialog opened here is hidden by loadRegister whatever the outcome.
        showLoadingDialog("注册中");
        mPresenter.register(mobile, verification, password, inviteCode);

    }

    /**
     * Full text of the field last changed, written by onTextChanged and read by changed(); like
     * mStart and mCount, it is shared by every watcher.
     */
    protected String text = null;

    /**
     * EditText改变监听
     *
     * @param flag
     */
    private TextWatcher btChage(final String flag) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captures the text and the edit span here because afterTextChanged receives only
                // the Editable, not where the change happened.
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            /**
             * 格式化手机号 在输入框监听中使用
             */
            public void changed(Editable s) {
                if (text.length() == 1 && !text.equals("1")) {
                    s.delete(mStart, mStart + mCount);//删除不是1的开头
                    return;
                }
                if (text.length() > 11) {//长度不超过11
                    s.delete(mStart, mStart + mCount);
                    return;
                }
                //验证输入的文字全是数字
                Pattern p = Pattern.compile("^[0-9]{1,}$");
                Matcher m = p.matcher(text.toString().substring(mStart, mStart + mCount));
                if (!m.matches()) {
                    s.delete(mStart, mStart + mCount);
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                if (flag.equals("mobile")) {
                    changed(s);
                }
                checkLineColor();
            }
            // Colors each underline with colorPrimary when its field meets a length rule (mobile
            // exactly 11, both passwords at least 8, code exactly 6, invite at least 1) and with
            // the line color otherwise.
            private void checkLineColor() {
                String userName=mobileEditText.getText().toString();
                String password=passwordEditText.getText().toString();
                String againPassword=againPasswordEditText.getText().toString();
                String verification=verificationEditText.getText().toString();
                String invitecode=inviteEditText.getText().toString();
                if(StringUtils.isNotEmpty(userName)&&userName.length()==11){
                    mobileLineView.setBackgroundResource(R.color.colorPrimary);
                    // A valid number re-enables the code button only when no countdown is running.
                    if (!isInterval){
                        verificationTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                        verificationLinearLayout.setClickable(true);
                    }
                }else {
                    mobileLineView.setBackgroundResource(R.color.line);
                    verificationTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                }
                if(StringUtils.isNotEmpty(password)&&password.length()>=8){
                    passwordLineView.setBackgroundResource(R.color.colorPrimary);
                }else {
                    passwordLineView.setBackgroundResource(R.color.line);
                }
                if(StringUtils.isNotEmpty(againPassword)&&againPassword.length()>=8){
                    againPasswordLineView.setBackgroundResource(R.color.colorPrimary);
                }else {
                    againPasswordLineView.setBackgroundResource(R.color.line);
                }
                if(StringUtils.isNotEmpty(verification)&&verification.length()==6){
                    verificationLineView.setBackgroundResource(R.color.colorPrimary);
                }else {
                    verificationLineView.setBackgroundResource(R.color.line);
                }
                if(StringUtils.isNotEmpty(invitecode)&&invitecode.length()>=1){
                    inviteLineView.setBackgroundResource(R.color.colorPrimary);
                }else {
                    inviteLineView.setBackgroundResource(R.color.line);
                }
            }
        };
    }
    /**
     * Returns true when the event's x and y fall within the box from the view's on-screen top-left
     * corner across its width and height; points exactly on an edge count as inside.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y
                || ev.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }
    /**
     * 点击空白区域关闭软件盘
     *
     * @param context
     * @param v
     * @return
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns true only when the input method manager exists, the view is non-null and
        // attached to a window, and the hide request reports that the keyboard was hidden; every
        // other case returns false.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null && v != null) {
            if (v.getWindowToken()!=null)
            {
                return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }else {
                return false;
            }
        }
        return false;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v=getCurrentFocus();
            if(!inRangeOfView(mobileEditText,ev)&&!inRangeOfView(passwordEditText,ev)&&!inRangeOfView(againPasswordEditText,ev)
                    &&!inRangeOfView(verificationEditText,ev)&&!inRangeOfView(registerImageView,ev)){
                rootLinearLayout.requestFocus();
                rootLinearLayout.requestFocusFromTouch();
                if(hideInputMethod(this,v)){
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Signs in to the chat client only with a non-empty user id and password. Both callbacks
     * switch to the UI thread with runOnUiThread before showing toasts or starting push and
     * conversation setup.
     */
    private void signIn(String userId, String pwd) {
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pwd)){
            ChatClient.getInstance().login(userId, pwd, new Callback() {
                @Override
                public void onSuccess() {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 获取华为推送token
                            HMSPushHelper.getInstance().getHMSToken(RegisterActivity.this);
                            //加载所有会话到内存
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }
                    });
                }

                @Override
                public void onError(final int code, final String message) {
                    RegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("天才","登录失败 Error code:" + code + ", message:" + message);
                            // Maps the chat login error code to a toast naming the failure; codes
                            // not listed fall to the default message.
                            switch (code){
                                //网络错误
                                case 2:
                                    T("网络错误 code: " + code + ", message:");
                                    break;
                                //用户不存在
                                case 204:
                                    T("用户不存在 code: " + code + ", message:" + message);
                                    break;
                                //无效的密码
                                case 102:
                                    T("无效的密码 code: " + code + ", message:" + message);
                                    break;
                                //用户认证失败
                                case 202:
                                    T("用户认证失败，用户名或密码错误 code: " + code + ", message:" + message);
                                    break;
                                //无效的用户名
                                case 101:
                                    T("无效的用户名 code: " + code + ", message:" + message);
                                    break;
                                //服务器繁忙
                                case 302:
                                    T("服务器繁忙 code: " + code + ", message:" + message);
                                    break;
                                //无法访问到服务器
                                case 300:
                                    T("无法访问到服务器 code: " + code + ", message:" + message);
                                    break;
                                //等待服务器响应超时
                                case 301:
                                    T("等待服务器响应超时 code: " + code + ", message:" + message);
                                    break;
                                //未知的服务器异常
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
        }else{
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onDestroy() {
        // The countdown is disposed after the base teardown; it is null when no code request has
        // succeeded, so the check avoids calling dispose on nothing.
        super.onDestroy();
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }
}
