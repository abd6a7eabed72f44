/*
 * Collects a mobile number and a verification code in a centered dialog and forwards them to a
 * listener that performs the requests. Text watchers filter the phone field and enable the
 * request-code button only for an 11-character number. A click on that button validates the
 * number, disables the button and asks the listener for a code. The listener feeds the reply back
 * through setHandleVerifyResult, which either re-enables the button or starts a 60-second
 * countdown. The watchers share the text, mStart and mCount fields, written in onTextChanged and
 * read in afterTextChanged, and the listener must be set before any button is tapped.
 */
package com.valnodor.widget.DialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnodor.R;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机Dialog
 */
public class BindPhoneDialog extends AppCompatDialog {
    @BindView(R.id.dialog_edit_item_cancelId)
    TextView cancelTextView;
    /**
     * Position and length of the most recent edit, recorded by onTextChanged so that changed() can
     * remove exactly the inserted characters.
     */
    private int mCount;
    private BindPhoneDialogFragment.onBindPhoneDialogListenner mListenner;
    private int mStart;
    /**
     * Holds the running countdown; null or disposed means the phone watcher may enable the
     * request-code button again.
     */
    private Disposable mdDisposable;
    @BindView(R.id.bind_phone_edit_item_et_phoneId)
    EditText phoneEditText;
    @BindView(R.id.dialog_edit_item_quedingId)
    TextView quedingTextView;
    @BindView(R.id.bind_phone_edit_item_et_verifyId)
    EditText verifyEditText;
    @BindView(R.id.bindphone_verification_textviewId)
    TextView verifyTextView;
    /**
     * Full text of whichever field changed last; both watchers write it.
     */
    protected String text = null;
    private Context mContext;
    private View rootView;
    private Unbinder unbinder;

    public BindPhoneDialog(@NonNull Context context) {
        super(context, R.style.TransDialogTheme);
        mContext = context;

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogSlideAnim);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Twenty dp of horizontal padding on a full-width window leaves a margin on each side of
        // the dialog.
        window.getDecorView().setPadding(ContextUtils.dip2px(mContext, 20), 0, ContextUtils.dip2px(mContext, 20), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);


        rootView = getLayoutInflater().inflate(R.layout.dialog_bind_phone, null);
        setContentView(rootView);
        // The @BindView fields are null until this bind, so the watchers can only be attached
        // afterwards.
        unbinder = ButterKnife.bind(this, rootView);
        verifyEditText.addTextChangedListener(btChage("verification"));
        phoneEditText.addTextChangedListener(btChage("mobile"));

    }

    @OnClick({R.id.bindphone_verification_textviewId, R.id.dialog_edit_item_cancelId, R.id.dialog_edit_item_quedingId})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bindphone_verification_textviewId:
                String phone = phoneEditText.getText().toString() + "";
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showToast("手机号为11位");
                    return;
                }
                // Stays disabled until setHandleVerifyResult re-enables it on failure or the
                // countdown completes.
                verifyTextView.setEnabled(false);
                mListenner.getVerify(phone);

                break;
            case R.id.dialog_edit_item_cancelId:
                // Cancel dismisses and notifies; confirm only validates and passes the values on,
                // leaving dismissal to the listener.
                dismiss();
                mListenner.cancelBindDialog();
                break;
            case R.id.dialog_edit_item_quedingId:
                String mphone = phoneEditText.getText().toString() + "";
                String mverify = verifyEditText.getText().toString() + "";
                if (StringUtils.isEmpty(mphone)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                }
                if (mphone.length() != 11) {
                    ToastUtils.showToast("手机号为11位");
                    return;
                }
                if (StringUtils.isEmpty(mverify)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }

                mListenner.confirmBindPhone(mphone, mverify);

                break;
        }

    }

    /**
     * Only the "mobile" watcher filters input and updates the button; the "verification" watcher
     * just records the text and edit position.
     */
    private TextWatcher btChage(String flag) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            public void changed(Editable s){
                // Rules for the phone field: a single character must be "1", so typing "2" into an
                // empty field removes it. Anything past 11 characters removes the inserted part.
                // Otherwise the inserted part must be all digits, so pasting "13a" removes all
                // three. A deletion reports count 0, so each delete call then covers an empty
                // range and changes nothing, including the re-entry caused by s.delete itself.
                if (text.length() == 1 && !text.equals("1")){
                    s.delete(mStart, mStart + mCount);
                }
                else if(text.length()>11){
                    s.delete(mStart, mStart + mCount);
                    return;
                }else {
                    Pattern p = Pattern.compile("^[0-9]{1,}$");
                    Matcher m = p.matcher(text.toString()
                            .substring(mStart,
                                    mStart + mCount));
                    if (!m.matches()) {
                        s.delete(mStart, mStart + mCount);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                    if(flag.equals("mobile")) {
                        changed(s);
                        // Requesting a code is allowed only when the text is exactly 11
                        // characters and no countdown is running.
                        if(s.toString().length() != 11){
                            verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                            verifyTextView.setEnabled(false);
                        }else if (mdDisposable == null || mdDisposable.isDisposed()){
                            verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                            verifyTextView.setEnabled(true);
                        }
                    }
            }
        };
    }

    public void setBindPhoneDialogListenner(BindPhoneDialogFragment.onBindPhoneDialogListenner listenner) {
        mListenner = listenner;
    }

    public void setHandleVerifyResult(RegisterVcBean registerVcBean) {
        // The status code is compared as the string "200". Any other value, or a false success
        // flag, shows a toast and re-enables the button for another try.
        if (!registerVcBean.getStatusCode().equals("200")) {
            ToastUtils.showToast("请求失败" + registerVcBean.getStatusCode());
            verifyTextView.setEnabled(true);
            verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
            return;
        }
        if (!registerVcBean.isSuccess()) {
            ToastUtils.showToast(registerVcBean.getMessage());
            verifyTextView.setEnabled(true);
            verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
            return;
        }
        verifyTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
        // intervalRange emits 0 through 60 one second apart, starting at once, so the label counts
        // from 60 down to 0 over about a minute before completion.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                verifyTextView.setText("倒计时(" + (60 - aLong) + ")");
            }
        }).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                // On completion the button is enabled, but its red shape returns only if the phone
                // field still holds 11 characters; otherwise it keeps the light shape.
                verifyTextView.setEnabled(true);
                verifyTextView.setText("获取验证码");
                String fMobile = phoneEditText.getText().toString();
                if (StringUtils.isNotEmpty(fMobile) && fMobile.length() == 11) {
                    verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                } else {
                    verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                }
            }
        }).subscribe();
    }

}
