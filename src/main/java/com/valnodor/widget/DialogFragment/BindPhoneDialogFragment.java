/*
 * Shows a centered dialog where the user enters an 11-digit mobile number and a verification code,
 * and passes each action to a host listener: request a code, confirm the binding, or cancel. The
 * host must call setBindPhoneDialogListenner before any button is tapped, because onClick calls
 * the listener directly. After requesting a code, the host reports the server reply through
 * setHandleVerifyResult. That method either starts a 60-second resend countdown held in
 * mdDisposable or makes the code button clickable again. The phone field's watcher checks
 * mdDisposable, so editing the number does not unlock the button while a countdown runs.
 */
package com.valnodor.widget.DialogFragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc:dialogfragment绑定手机号
 */

public class BindPhoneDialogFragment extends DialogFragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateView and are usable only until unbind
     * runs in onDestroy.
     */
    @BindView(R.id.dialog_edit_item_quedingId)
    TextView quedingTextView;
    @BindView(R.id.dialog_edit_item_cancelId)
    TextView cancelTextView;
    @BindView(R.id.bind_phone_edit_item_et_phoneId)
    EditText phoneEditText;
    @BindView(R.id.bind_phone_edit_item_et_verifyId)
    EditText verifyEditText;
    @BindView(R.id.bindphone_verification_textviewId)
    TextView verifyTextView;

    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    private onBindPhoneDialogListenner mListenner;
    /**
     * Null until the first successful code request; the phone watcher treats null or disposed as
     * no countdown running.
     */
    private Disposable mdDisposable;
    /**
     * Both watchers write these fields in onTextChanged. afterTextChanged follows for the same
     * edit, so the mobile watcher reads values that belong to its own field.
     */
    protected String text = null;
    private int mStart;
    private int mCount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the Dialog is built, or the theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransDialogTheme);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded instead of shown as a dialog, so the
        // window setup is skipped in that case.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With MATCH_PARENT width, this 20 dp side padding leaves a 20 dp margin on each side
            // of the screen.
            window.getDecorView().setPadding(ContextUtils.dip2px(getActivity(), 20), 0, ContextUtils.dip2px(getActivity(), 20), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);//点击外部消失
            dialog.show();
        }

        View view = inflater.inflate(R.layout.dialog_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, view);


        // Only the "mobile" watcher filters input and sets the code button; the "verification"
        // watcher makes no edits to its field.
        verifyEditText.addTextChangedListener(btChage("verification"));
        phoneEditText.addTextChangedListener(btChage("mobile"));
        return view;
    }

    /**
     * The code button and confirm check the phone the same way: first non-empty, then exactly 11
     * characters. For example, "139123" only shows a toast.
     */
    @OnClick({R.id.bindphone_verification_textviewId, R.id.dialog_edit_item_quedingId, R.id.dialog_edit_item_cancelId})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bindphone_verification_textviewId://获取验证码
                String fMobile = "" + phoneEditText.getText().toString();
                if (StringUtils.isEmpty(fMobile)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                } else {
                    if (fMobile.length() != 11) {
                        ToastUtils.showToast("手机号为11位");
                        return;
                    }
                }
                // The button stays unclickable until setHandleVerifyResult makes it clickable again,
                // on failure or when the countdown ends.
                verifyTextView.setClickable(false);
                mListenner.getVerify(fMobile);
                break;

            // The dialog is dismissed before the listener hears about the cancel.
            case R.id.dialog_edit_item_cancelId://取消
                dismiss();
                mListenner.cancelBindDialog();
                break;
            case R.id.dialog_edit_item_quedingId://确定

                String fMobile2 = "" + phoneEditText.getText().toString();
                String verifyCode = "" + verifyEditText.getText().toString();
                if (StringUtils.isEmpty(fMobile2)) {
                    ToastUtils.showToast("手机号不能为空");
                    return;
                } else {
                    if (fMobile2.length() != 11) {
                        ToastUtils.showToast("手机号为11位");
                        return;
                    }
                }
                // The code is only checked for being non-empty; its length and content are left to
                // the listener.
                if (StringUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                // The dialog stays open; the host decides when to dismiss it.
                mListenner.confirmBindPhone(fMobile2, verifyCode);
                break;
        }
    }



    /**
     * Builds the watcher for one field. Only the flag "mobile" filters input and updates the code
     * button.
     */
    private TextWatcher btChage(final String flag) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This holds the whole new string, not just the inserted part.
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            //改变
            public void changed(Editable s) {
                //必须以1开头
                if (text.length() == 1 && !text.equals("1")) {
                    // First character must be 1. For example, typing "5" into an empty field gives
                    // text "5", mStart 0, mCount 1, so the 5 is deleted.
                    s.delete(mStart, mStart + mCount);
                } else if (text.length() > 11) {   //不能超过11位
                    // An insertion that makes the text longer than 11 is removed whole. Pasting 3
                    // digits onto 10 drops all three.
                    s.delete(mStart, mStart + mCount);
                } else {   //只能输入数字
                    String regEx = "^[0-9]{1,}$";
                    Pattern p = Pattern.compile(regEx);
                    // The inserted slice must be all digits. When mCount is 0 (a deletion, or the
                    // re-entrant call each s.delete triggers), every branch deletes an empty
                    // range, so the text is left alone.
                    Matcher m = p.matcher(text.toString().substring(mStart, mStart + mCount));
                    if (!m.matches()) {
                        //非数字的之间全部删除
                        s.delete(mStart, mStart + mCount);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (flag.equals("mobile")) {
                    changed(s);
                    // This checks s after filtering, so the length reflects what was kept.
                    if (s.toString().length() != 11) {
                        // The light background marks the button as unavailable.
                        verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                        verifyTextView.setClickable(false);
                    } else if (mdDisposable == null || mdDisposable.isDisposed()) {
                        // A running countdown keeps the button unclickable.
                        verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                        verifyTextView.setClickable(true);
                    }
                }
            }


        };
    }


    /**
     * Implemented by the host and set through setBindPhoneDialogListenner.
     */
    public interface onBindPhoneDialogListenner {
        void confirmBindPhone(String fMobile, String verifyCode);

        void getVerify(String fMobile);

        void cancelBindDialog();

    }

    public void setBindPhoneDialogListenner(onBindPhoneDialogListenner listenner) {
        mListenner = listenner;
    }

    public void setHandleVerifyResult(RegisterVcBean registerVcBean) {
        // The status code is compared as the string "200"; the success flag is checked separately.
        if (registerVcBean.getStatusCode().equals("200")) {
            if (registerVcBean.isSuccess()) {
                verifyTextView.setTextColor(getResources().getColor(R.color.white));
                verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                // Emits 0 through 60 starting immediately and then once per second, so the label
                // counts from 60 down to 0 before completing. observeOn moves the view updates to
                // the main thread.
                mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                // For example, aLong 15 shows 倒计时(45).
                                verifyTextView.setText("倒计时(" + (60 - aLong) + ")");
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The button becomes clickable whatever the current number is;
                                // only the background follows its length, and onClick's own length
                                // check still applies.
                                verifyTextView.setClickable(true);
                                verifyTextView.setText("获取验证码");
                                String fMobile = phoneEditText.getText().toString();
                                if (StringUtils.isNotEmpty(fMobile) && fMobile.length() == 11) {
                                    verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
                                } else {
                                    verifyTextView.setBackgroundResource(R.drawable.light_red_yuanjiao_shape);
                                }
                            }
                        })
                        .subscribe();
            } else {
                // The server answered but refused. Its message is shown and the button is
                // re-enabled for another try.
                ToastUtils.showToast(registerVcBean.getMessage());
                verifyTextView.setClickable(true);
                verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
            }
        } else {
            // The non-200 code is appended to the toast.
            ToastUtils.showToast("请求失败" + registerVcBean.getStatusCode());
            verifyTextView.setClickable(true);
            verifyTextView.setBackgroundResource(R.drawable.red_yuanjiao_shape);
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {

        // Returns early if this fragment is already added, so repeated calls do not add it a
        // second time.
        if (this.isAdded()) {
            return;
        }
        super.show(manager, tag);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Stops the countdown so its callbacks no longer touch views after destruction.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }


}
