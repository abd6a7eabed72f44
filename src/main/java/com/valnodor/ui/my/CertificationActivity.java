/*
 * Collects a real name and an ID number and sends them for certification. The confirm click runs
 * certification(), which checks the two fields in order and stops at the first failure with a
 * toast. Only when every check passes does it show the loading dialog and call the presenter. The
 * presenter answers through loadCertification, which hides that dialog and closes the screen.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.R;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.CertificationContract;
import com.valnodor.ui.my.presenter.CertificationPresenter;
import com.valnodor.utils.StringUtils;

public class CertificationActivity extends BaseActivity<CertificationPresenter> implements CertificationContract.View{

    @BindView(R.id.activity_certification_xingming_editextId)
    EditText realNameEditText;

    @BindView(R.id.activity_certification_shenfenzheng_edId)
    EditText identificationEditText;

    /**
     * Starts the screen with a plain intent; this activity reads no extras.
     */
    public static void onStart(Context context){

        Intent intent = new Intent(context,CertificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_certification;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick(R.id.activity_certification_queding_imageviewId)
    public void onClick(View v){
        // Only the confirm view is registered for this handler, so the default branch is not
        // expected to run.
        switch (v.getId()) {
            case R.id.activity_certification_queding_imageviewId:
                certification();
                break;
            default:
                break;
        }
    }

    private void certification(){
        String realName = realNameEditText.getText().toString();
        String identification = identificationEditText.getText().toString();
        if (StringUtils.isEmpty(realName)){
            T("真实姓名不能为空");
            return;
        }
        if (StringUtils.isEmpty(identification)){
            T("身份证不能为空");
            return;
        }
        // Only the length is checked, not the content: 15 characters is rejected, while 16 or 18
        // is accepted.
        if (identification.length()<16){
            T("请输入16位以上身份证");
            return;
        }
        // The dialog stays up until loadCertification hides it.
        showLoadingDialog();
        mPresenter.doCertification(realName,identification);
    }

    @Override
    public void loadCertification() {
        hideLoadingDialog();
        finish();
    }
}
