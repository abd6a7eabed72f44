/*
 * Account security screen: initData asks AccountSafePresenter for the account's security data, and
 * loadAccountSecurity stores the phone number and shows it masked. Clicks on the login-password
 * and pay-password rows open EditPasswordActivity with the stored number. The bind-phone row opens
 * it only when no number is known.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.R;
import com.valnodor.bean.my.AccountSecurityBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.AccountSafeContract;
import com.valnodor.ui.my.presenter.AccountSafePresenter;
import com.valnodor.utils.StringUtils;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity<AccountSafePresenter> implements AccountSafeContract.View {

    @BindView(R.id.activity_account_safe_mobleId)
    TextView mobileTextView;
    /**
     * Set only by loadAccountSecurity; it stays null until a response with a phone arrives, so
     * before then the password rows return early.
     */
    private String mobile;

    public static void onStart(Context context){
        Intent intent = new Intent(context,AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        mPresenter.getAccountSecurity();
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.activity_account_safe_re_edit_login_passwordId,R.id.activity_account_safe_re_edit_paypasswordId,R.id.activity_account_safe_re_bindphoneId})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_account_safe_re_edit_login_passwordId://修改登录密码
                if(StringUtils.isEmpty(mobile)){
                    T("请先绑定手机");
                    return;
                }
                EditPasswordActivity.onStart(this,"1",mobile);
                break;
            case R.id.activity_account_safe_re_edit_paypasswordId://修改支付密码
                if(StringUtils.isEmpty(mobile)){
                    T("请先绑定手机");
                    return;
                }
                EditPasswordActivity.onStart(this,"2",mobile);
                break;
            case R.id.activity_account_safe_re_bindphoneId://绑定手机号码
                // This row opens only while no number is stored; once a number is bound, clicking
                // it does nothing.
                if(StringUtils.isEmpty(mobile)) {
                    EditPasswordActivity.onStart(this, "4", mobile);
                }
                break;
        }
    }

    @Override
    public void loadAccountSecurity(AccountSecurityBean.DataBean dataBean) {
        if(dataBean != null){
            if(dataBean.getPhone() != null){
                mobile = dataBean.getPhone();
                // Keeps the first three characters and everything from index 7 and masks the four
                // in between, so "13812345678" shows as "138****5678"; numbers shorter than 7 are
                // shown whole.
                mobileTextView.setText(mobile.length() >= 7 ? mobile.substring(0,3)+"****"+mobile.substring(7) : mobile);
            }
        }
    }
}
