/*
 * Shows the signed-in user's profile page: nickname, masked real-name certification, bound phone
 * and app version, plus entries for editing the name, binding a phone, entering or viewing an
 * invite code, and signing out. initData asks the presenter for certification status and user
 * info, and the presenter answers through the PersonContract.View load* callbacks, which fill the
 * views. User actions flow the other way. A dialog reports input through DialogListenner or an
 * inner listener, the activity shows a loading dialog and calls the presenter, and the matching
 * load* callback hides it and closes the dialog. Dialog instances are cached in fields so those
 * later callbacks can reach them.
 */
package com.valnodor.ui.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.valnodor.R;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.CertificationBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.PersonContract;
import com.valnodor.ui.my.presenter.PersonPresenter;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.TUtil;
import com.valnodor.utils.ToastUtils;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.DialogFragment.BindPhoneDialog;
import com.valnodor.widget.DialogFragment.BindPhoneDialogFragment;
import com.valnodor.widget.DialogFragment.DialogListenner;
import com.valnodor.widget.DialogFragment.EditeUserNameDialogFragment;
import com.valnodor.widget.DialogFragment.WriteInviteCodeDialog;

public class PersonActivity extends BaseActivity<PersonPresenter> implements PersonContract.View, DialogListenner {
    @BindView(R.id.nowUserNameId)
    TextView nowUserNameTextView;
    @BindView(R.id.activity_person_re_renzhengId)
    RelativeLayout shimingRelativeLayout;
    @BindView(R.id.activity_person_re_realNameId)
    TextView realNameTextView;
    @BindView(R.id.activity_person_re_idcardId)
    TextView idCardTextView;

    /**
     * Read from the "userBean" extra and used only in bindView to seed the nickname view; it may
     * be null.
     */
    private UserInfoBean.DataBean mUserInfoBean;
    /**
     * Created on the first nickname tap and reused after that; loadEditUserNameData dismisses it,
     * so that callback relies on it having been created.
     */
    private EditeUserNameDialogFragment dialogFragment;

    @BindView(R.id.bindphoneTextview)
    TextView bindphoneTextView;

    /**
     * Created on the first invite-code tap and reused; loadBandInviteCodeData dismisses it after
     * the presenter reports success.
     */
    private WriteInviteCodeDialog writeInviteCodeDialog;

    @BindView(R.id.activity_person_re_bindphoneId)
    RelativeLayout bindPhoneRelativeLayout;

    @BindView(R.id.activity_person_versionId)
    TextView versionNameTextView;
    /**
     * Created in createBindPhoneDialog; loadVCData and loadBindPhone check it for null before
     * using it.
     */
    private BindPhoneDialog bindPhoneDialog;

    /**
     * Starts the screen without the "userBean" extra, so bindView leaves the nickname view as the
     * layout defines it.
     */
    public static void onStart(Context context) {
        Intent intent = new Intent(context, PersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_person;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Only the nickname is taken from the extra, and only when the bean exists and the
        // nickname is non-empty.
        mUserInfoBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userBean");
        if (mUserInfoBean != null && StringUtils.isNotEmpty(mUserInfoBean.getNickname())) {
            nowUserNameTextView.setText("" + mUserInfoBean.getNickname());
        }
    }

    @Override
    public void initData() {
        versionNameTextView.setText("" + TUtil.getAppVersion(this));

        // Two independent presenter requests; their results arrive in loadCertificationStatus and
        // loadUserInfoData in whatever order the presenter delivers them.
        mPresenter.getCertificationStatus();
        mPresenter.getUserInfo();
    }

    @Override
    public void onRetry() {

    }


    @OnClick({R.id.activity_person_re_usernameId, R.id.activity_person_re_renzhengId, R.id.activity_person_re_addressId,
            R.id.activity_person_re_safeId, R.id.activity_person_exitId, R.id.activity_person_re_submit_codeId,
            R.id.activity_person_re_look_codeId, R.id.activity_person_re_bindphoneId})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_person_re_usernameId:
                // newInstance receives this name only when the dialog is first built; later taps
                // re-show that same instance.
                String userName = nowUserNameTextView.getText().toString();
                if (dialogFragment == null) {
                    dialogFragment = EditeUserNameDialogFragment.newInstance(userName);
                    dialogFragment.setDialogListenner(this);
                }
                // Uses the framework fragment manager, while the invite-code dialog below uses the
                // support fragment manager.
                dialogFragment.show(getFragmentManager(), "EDIT_USERNAME");
                break;
            case R.id.activity_person_re_renzhengId:
                CertificationActivity.onStart(PersonActivity.this);
                break;
            case R.id.activity_person_re_addressId:
                AddressActivity.onStart(this);
                break;
            case R.id.activity_person_re_safeId:
                AccountSafeActivity.onStart(this);
                break;
            case R.id.activity_person_re_bindphoneId:
                createBindPhoneDialog();
                break;
            case R.id.activity_person_re_submit_codeId:
                if (writeInviteCodeDialog == null) {
                    writeInviteCodeDialog = new WriteInviteCodeDialog();
                    writeInviteCodeDialog.setDialogListenner(this);
                }

                writeInviteCodeDialog.show(getSupportFragmentManager(), "WRITE_INVITE_TAG");
                break;
            case R.id.activity_person_re_look_codeId:
                mPresenter.getInviteCode();
                break;
            case R.id.activity_person_exitId:
                // The sign-out steps run only when clearLogin reports true; otherwise nothing
                // happens and the screen stays open. RESULT_OK tells the caller that the account
                // was cleared.
                if (UserAccountManage.clearLogin(this)) {
                    signOut();
                    setResult(RESULT_OK);
                    finish();
                    T("退出成功");
                }

                break;
        }
    }

    /**
     * 创建绑定手机号对话框
     */
    private void createBindPhoneDialog() {
        // The listener is attached once, and each later tap re-shows the same dialog object.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new BindPhoneDialog(this);
            bindPhoneDialog.setBindPhoneDialogListenner(new BindPhoneDialogFragment.onBindPhoneDialogListenner() {
                @Override
                public void getVerify(String phone) {
                    // The verification-code response comes back through loadVCData, which forwards
                    // it to this dialog.
                    mPresenter.getVC(phone);
                }

                @Override
                public void confirmBindPhone(String phone, String verifyCode) {
                    // The loading dialog stays up until loadBindPhone hides it.
                    showLoadingDialog();
                    mPresenter.bindPhone(phone, verifyCode);
                }

                @Override
                public void cancelBindDialog() {

                }
            });
        }
        bindPhoneDialog.show();
    }

    /**
     * 查看邀请码对话框
     *
     * @param inviteCode
     */
    private void showLookCodeDialog(String inviteCode) {
        // A new dialog is built on every call, so each request for the code shows a fresh one
        // filled with the latest value.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("我的邀请码");
        View view = LayoutInflater.from(this).inflate(R.layout.item_tuiguangma, null);
        normalDialog.setView(view);
        TextView tuiguangmaTextView = view.findViewById(R.id.tuiguiangmaId);
        TextView copyTextView = view.findViewById(R.id.copyId);
        tuiguangmaTextView.setText(inviteCode);

        // A long press on the code and a tap on the copy view both put the same text on the
        // clipboard. Returning false leaves the long press unconsumed.
        tuiguangmaTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContextUtils.CopyToClipboard(PersonActivity.this, inviteCode);
                return false;
            }
        });

        copyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContextUtils.CopyToClipboard(PersonActivity.this, inviteCode);
            }
        });
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * 退出环信
     */
    private void signOut() {
        // The chat client's logout outcome is only logged. The caller goes on to finish the screen
        // without waiting for it.
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.i("天才", "退出环信成功");
            }

            @Override
            public void onError(int code, String message) {
                Log.i("天才", "code=" + code + ",error=" + message);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("天才", "progress=" + progress + ",status=" + status);
            }
        });
    }

    @Override
    public void queDingUserNameListenner(String newName) {
        showLoadingDialog();
        mPresenter.editUserName(newName);
    }

    @Override
    public void queDingInViteCodeListenner(String inviteCode) {
        showLoadingDialog();
        mPresenter.bandInviteCode(inviteCode);
    }

    @Override
    public void loadEditUserNameData(String newName) {
        nowUserNameTextView.setText(newName);
        dialogFragment.dismiss();
        hideLoadingDialog();
    }

    @Override
    public void loadCertificationStatus(CertificationBean.DataBean dataBean) {
        // An empty real name and an empty ID number mean not certified, so the row stays clickable
        // and shows a prompt. Otherwise the name keeps only its first character plus "**", for
        // example "ABC" becomes "A**". The ID keeps its first six and last four characters with
        // six stars between, for example "123456789012345678" becomes "123456******5678". IDs
        // shorter than six are shown as they are. The row is then made unclickable.
        if (StringUtils.isEmpty(dataBean.getRealname()) && StringUtils.isEmpty(dataBean.getIdcard())) {
            shimingRelativeLayout.setClickable(true);
            realNameTextView.setText("去实名");
        } else {
            realNameTextView.setText(StringUtils.isNotEmpty(dataBean.getRealname()) ? dataBean.getRealname().substring(0, 1) + "**" : "");
            idCardTextView.setText(dataBean.getIdcard() != null && dataBean.getIdcard().length() >= 6 ? dataBean.getIdcard().substring(0, 6) +
                    "******" + dataBean.getIdcard().substring(dataBean.getIdcard().length() - 4) : dataBean.getIdcard());
            shimingRelativeLayout.setClickable(false);
        }

    }

    @Override
    public void loadBandInviteCodeData() {
        hideLoadingDialog();
        ToastUtils.showToast("邀请码绑定成功");
        writeInviteCodeDialog.dismiss();
    }

    @Override
    public void loadInviteCodeData(String inviteCode) {
        showLookCodeDialog(inviteCode);
    }

    @Override
    public void loadVCData(RegisterVcBean registerVcBean) {
        if (bindPhoneDialog != null) {
            bindPhoneDialog.setHandleVerifyResult(registerVcBean);
        }
    }

    @Override
    public void loadBindPhone() {
        hideLoadingDialog();
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
    }

    @Override
    public void loadUserInfoData(UserInfoBean.DataBean dataBean) {
        if (dataBean == null) return;

        // A phone counts as bound only when it is exactly 11 characters long. In that case it is
        // shown, the bind row is disabled, and the nickname and phone are saved in the Preferences
        // singleton. Any other value leaves the row enabled.
        if (StringUtils.isNotEmpty(dataBean.getPhone()) && dataBean.getPhone().length() == 11) {
            bindphoneTextView.setText(dataBean.getPhone());
            bindPhoneRelativeLayout.setEnabled(false);

            Preferences.getInstance().setNickName(""+dataBean.getNickname());
            Preferences.getInstance().setPhone(""+dataBean.getPhone());
        }
    }

}
