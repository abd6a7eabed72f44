/*
 * Creates or edits a delivery address. The "type" extra picks the mode: "add" starts blank, and
 * any other value fills the fields from the serialized "databean" extra. Text watchers filter the
 * mobile field and resize the detail field, and an area dialog fills in the region text. The save
 * button validates the fields and sends a map to the presenter's add or edit call; the success
 * callbacks set RESULT_OK and finish. Both back paths go through backDialog, which skips the
 * confirmation in add mode.
 */
package com.valnodor.ui.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.valnodor.R;
import com.valnodor.bean.my.AddAddressBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.inter.OnAreaDialogListenner;
import com.valnodor.ui.my.contract.CreateAddressContract;
import com.valnodor.ui.my.presenter.CreateAddressPresenter;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.DialogFragment.AreaDialogFragment;
import com.valnodor.widget.HeadNavigationBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateAdressActivity extends BaseActivity<CreateAddressPresenter> implements CreateAddressContract.View, OnAreaDialogListenner {

    @BindView(R.id.activity_create_address_headId)
    HeadNavigationBar mHeadNavigationBar;

    @BindView(R.id.activity_create_address_switchId)
    SwitchButton mSwitchButton;

    @BindView(R.id.activity_create_address_shouhuorenId)
    EditText shouhuorenEditText;

    @BindView(R.id.activity_create_address_mobileId)
    EditText mobileEditText;

    @BindView(R.id.activity_create_address_diquId)
    TextView addressTextView;

    @BindView(R.id.activity_create_address_selectd)
    TextView pleaseSelectTextView;

    @BindView(R.id.activity_create_address_editId)
    EditText addressEditText;

    /**
     * Region picker; the chosen region comes back through areaDialogListenner.
     */
    private AreaDialogFragment areaDialogFragment;

    /**
     * "1" when the switch is on and "0" otherwise; it is sent as-is in the save map.
     */
    private String isDefault = "0";
    private String type;
    private MyAddressBean.DataBean mDataBean;

    /**
     * text, mStart and mCount hold the last text and change range seen by onTextChanged. Both
     * watchers write them, and afterTextChanged reads them right after for the same edit.
     */
    protected String text = null;

    private int mStart;

    private int mCount;

    /**
     * Opens the screen in add mode; edit mode needs a caller to pass another type and a "databean"
     * extra.
     */
    public static void onStart(Context context){

        Intent intent = new Intent(context, CreateAdressActivity.class);
        intent.putExtra("type","add");
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_create_adress;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // type has to be present here; onStart always sets it.
        if (type.equals("add")){
            mHeadNavigationBar.setTitle("新建收货地址");
        }else {
            mHeadNavigationBar.setTitle("修改收货地址");
            mDataBean = (MyAddressBean.DataBean) intent.getSerializableExtra("databean");
            shouhuorenEditText.setText(""+mDataBean.getName());
            mobileEditText.setText(""+mDataBean.getPhone());
            addressTextView.setText(""+mDataBean.getArea());
            addressEditText.setText(""+mDataBean.getAddress());
            pleaseSelectTextView.setVisibility(View.GONE);
            // Copies the stored flag so that saving without touching the switch keeps it; a value
            // of 1 turns the switch on.
            isDefault = ""+mDataBean.getIsDefault();
            if (mDataBean.getIsDefault() == 1){
                mSwitchButton.setChecked(true);
                mSwitchButton.setBackColorRes(R.color.colorPrimary);
            }else {
                mSwitchButton.setChecked(false);
                mSwitchButton.setBackColorRes(R.color.line);
            }
        }

        // The listener is attached after the edit-mode setChecked calls, so those calls do not run
        // it.
        mSwitchButton.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    mSwitchButton.setBackColorRes(R.color.colorPrimary);
                    isDefault = "1";
                }else {
                    mSwitchButton.setBackColorRes(R.color.line);
                    isDefault = "0";
                }
            }
        });
        // Each field gets its own watcher, and the name it is given decides which branch runs in
        // afterTextChanged.
        addressEditText.addTextChangedListener(btChage("address"));
        mobileEditText.addTextChangedListener(btChage("mobile"));

        mHeadNavigationBar.setOnIvBackClickListener(new HeadNavigationBar.onIvBackClickListenner() {
            @Override
            public void IvBackClick(ImageView imageView) {
                backDialog();
            }
        });
    }



    /**
     * One watcher factory for both fields. fieldName decides the behaviour: "mobile" filters the
     * input and "address" adjusts the padding.
     */
    private TextWatcher btChage(String fieldName){
        return  new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s.toString();
                mStart = start;
                mCount = count;
            }

            // Mobile input: must start with "1", at most 11 digits, digits only
            public void changed(Editable s){
                // Only an insertion is undone: typing "5" into an empty field gives text "5",
                // mStart 0 and mCount 1, so delete(0,1) removes it. After a deletion mCount is 0,
                // so the delete range is empty and nothing changes.
                if(text.length() == 1 && !text.equals("1")) {

                    s.delete(mStart,mStart+mCount);

                    return;

                }
                // For example, typing a 12th digit deletes just that inserted digit.
                if(text.length() > 11){
                    s.delete(mStart,mStart+mCount);
                    return;
                }

                Pattern p=Pattern.compile("^[0-9]{1,}$");

                // Checks only the inserted characters: pasting "13a" fails the match and removes
                // all three. A deletion gives an empty substring, which also fails, but it deletes
                // an empty range.
                Matcher m=p.matcher(text.toString().substring(mStart,mStart+mCount));
                if(!m.matches()){
                    s.delete(mStart,mStart+mCount);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mobile input is filtered here, then the next check returns, so the padding code
                // runs only for the address field.
                if (fieldName.equals("mobile")){
                    changed(s);
                }
                if (!fieldName.equals("address")){
                    return;
                }
                // More than two lines gets bottom padding of 12 px, otherwise 40 px, so the bottom
                // space shrinks once the text grows.
                if (addressEditText.getLineCount()>2){
                    addressEditText.setPadding(0, 12, 0, 12);
                }else {
                    addressEditText.setPadding(0, 12, 0, 40);
                }

            }
        };
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.activity_create_address_suozaidiquId,R.id.activity_create_address_saveuseId})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.activity_create_address_suozaidiquId:

                // The listener is set once, when the dialog is created; later clicks reuse that
                // instance.
                if (areaDialogFragment == null){
                    areaDialogFragment = AreaDialogFragment.newInstance();
                    areaDialogFragment.setOnAreaDialogListenner(this);
                }
                areaDialogFragment.show(getFragmentManager(),"CREATE_ADDRESS");
                break;
            case R.id.activity_create_address_saveuseId:
                //保存
                validateSave();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: mobile empty, receiver, detail, region, then mobile length, and
     * they stop at the first toast. For example, "1381234567" (10 digits) passes the empty check
     * but fails the length check.
     */
    private void validateSave(){
        String mobile = mobileEditText.getText().toString();
        String shouhuoren = shouhuorenEditText.getText().toString();
        String addressDetail = addressEditText.getText().toString();
        String address = addressTextView.getText().toString();
        //检验数据
        if (StringUtils.isEmpty(mobile)){
            T("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(shouhuoren)){
            T("请填写收货人");
            return;
        }
        if (StringUtils.isEmpty(addressDetail)){
            T("请填写详细地址");
            return;
        }
        if (StringUtils.isEmpty(address)){
            T("请选择收货地址");
            return;
        }
        if (mobile.length() != 11){
            T("手机号长度为11位");
            return;
        }
         // With no type there is no add-or-edit target, so nothing is sent.
         if (type == null){
            return;
        }
        //校验成功
        Map<String, String> map = new HashMap<>();
        map.put("name", shouhuoren);
        map.put("area", address);
        map.put("addressDetail", addressDetail);
        map.put("phone", mobile);
        map.put("isDefault", isDefault);
        showLoadingDialog();
        // Edit mode adds "addressId" from the loaded bean's pid. mDataBean is only set in edit
        // mode, which is why only this branch reads it.
        if (type.equals("add")){
            mPresenter.addAddress(map);
        }else {
            map.put("addressId",""+mDataBean.getPid());
            mPresenter.editAddress(map);
        }


    }

    @Override
    public void loadAddAddress(AddAddressBean addressBean) {
        hideLoadingDialog();
        T("添加成功");
        // RESULT_OK tells a caller that started this screen for a result that the address was
        // saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loadEditAddress() {
        T("修改成功");
        hideLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        backDialog();
    }

    private void backDialog(){
        // Add mode closes at once; edit mode, or a missing type, asks first. The cancel handler is
        // empty, so the dialog just closes and the screen stays open.
        if (type != null){
            if (type.equals("add")){
               finish();
               return;
            }
        }
        new AlertDialog.Builder(this)
                .setMessage("修改了信息还未保存，确认现在返回吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    public void areaDialogListenner(String area) {
        addressTextView.setText(area);
        pleaseSelectTextView.setVisibility(View.GONE);
    }
}
