/*
 * Form screen for creating or editing one invoice record, launched with optional BILL_DATA and
 * IS_EDIT_MODEL extras. bindView looks up the field views, hooks the submit button and the default
 * switch, and subscribes to BillViewModel's save and delete results. initData then picks the title
 * and the delete action by mode and fills the form from the passed bean. Submitting requires all
 * seven fields to be filled and sends them to saveBill; either successful result puts BILL_DATA in
 * a RESULT_OK intent and finishes.
 */
package com.valnodor.ui.publicarea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;

import com.kyleduo.switchbutton.SwitchButton;
import com.valnodor.R;
import com.valnodor.module.BillItemBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.viewmodel.BillViewModel;
import com.valnodor.utils.ToastUtils;
import com.valnodor.widget.BillItemView;
import com.valnodor.widget.HeadNavigationBar;

import java.util.HashMap;

public class BillInputActivity extends BaseActivity{
    private HeadNavigationBar navigationBar;
    private BillItemView titleView;
    private BillItemView addressView;
    private BillItemView bankNameView;
    private BillItemView accountView;
    private BillItemView phoneView;
    private BillItemView taxNumView;
    private BillItemView typeView;
    private SwitchButton defaultSwitch;
    private TextView submitButton;
    private BillViewModel viewModel;
    /**
     * Mirrors the switch state; it only changes inside the switch's change listener, and it is the
     * value submitBill sends.
     */
    private boolean isDefault;
    private BillItemBean billItem;
    /**
     * Empty for a new record; sent as invoiceID in the save parameters.
     */
    private String invoiceId = "";
    private boolean isEditMode = false;
    private HashMap<String, String> paramMap = new HashMap<>();
    @Override
    public void initData() {
        // navigationBar and the item views are assigned in bindView, which has to run before this.
        billItem = (BillItemBean) getIntent().getSerializableExtra("BILL_DATA");
        isEditMode = getIntent().getBooleanExtra("IS_EDIT_MODEL", false);
        // Only edit mode shows the delete action, which is the only way to reach onMoreClick and
        // deleteBill.
        if (isEditMode) {
            navigationBar.setMoreAndColor("删除",-1);
            navigationBar.isShowMore(true);
            navigationBar.setOnTvMoreClickListener(this::onMoreClick);
            navigationBar.setTitle("修改发票信息");
        } else {
            navigationBar.isShowMore(false);
            navigationBar.setTitle("添加发票信息");
        }
        if (billItem != null) {
            invoiceId = billItem.pid;
        }
        // Normalises a bean whose pid is null to the empty string, so invoiceID is never sent as
        // null.
        if (invoiceId == null) {
            invoiceId = "";
        }
        if (billItem != null) {
            fillBillData();
        }
    }

    @Override
    public void bindView(View mainView, Bundle savedInstanceState) {
        titleView = mainView.findViewById(R.id.item_title);
        taxNumView = mainView.findViewById(R.id.item_tax_num);
        addressView = mainView.findViewById(R.id.item_address);
        bankNameView = mainView.findViewById(R.id.item_bank_name);
        phoneView = mainView.findViewById(R.id.item_phone);
        accountView = mainView.findViewById(R.id.item_account);
        submitButton = mainView.findViewById(R.id.submit_button);
        typeView = mainView.findViewById(R.id.item_type);
        navigationBar = mainView.findViewById(R.id.nav);
        // Blocks submission with a toast unless every field is non-empty.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllFilled()) {
                    submitBill();
                } else {
                    ToastUtils.showToast("请填写完所有信息");
                }
            }
        });
        defaultSwitch = mainView.findViewById(R.id.default_switch);
        defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state first, then recolours; setDefaultChecked passes the same value
                // back to setChecked.
                isDefault = isChecked;
                setDefaultChecked(isChecked);
            }
        });
        // Obtained here, before initData runs, and observed with this activity as lifecycle owner
        // so callbacks stop once it is destroyed.
        viewModel = ViewModelProviders.of(this).get(BillViewModel.class);
        observeResults();
    }

    private void observeResults() {
        viewModel.saveResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //更新成功
                    Intent data = new Intent();
                    // In edit mode this is the bean that was passed in, not rebuilt from the form;
                    // submitBill only builds a bean when none was passed.
                    data.putExtra("BILL_DATA", billItem);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // A failed save keeps the screen open with the entered values.
                    ToastUtils.showToast("更新失败");
                }
            }
        });
        viewModel.deleteResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    //删除成功
                    billItem = null;
                    Intent data = new Intent();
                    data.putExtra("BILL_DATA", billItem);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    private void fillBillData() {
        accountView.setBillDesc(billItem.account);
        phoneView.setBillDesc(billItem.phoneNum);
        bankNameView.setBillDesc(billItem.bankName);
        taxNumView.setBillDesc(billItem.taxNum);
        titleView.setBillDesc(billItem.title);
        addressView.setBillDesc(billItem.address);
        typeView.setBillDesc(billItem.type);
        // Only isDefault == 1 counts as default; any other value leaves the switch off.
        setDefaultChecked(billItem.isDefault == 1);
    }

    @Override
    public int getContentLayout() {
        return R.layout.body_activity_bill_input;
    }

    /**
     * 用于监听是否所有信息都被填满
     */
    private boolean isAllFilled() {
        // TextUtils.isEmpty counts both null and "" as empty, so a field that was never set fails
        // the check.
        return !TextUtils.isEmpty(accountView.getDesc()) && !TextUtils.isEmpty(phoneView.getDesc()) && !TextUtils
                .isEmpty(bankNameView.getDesc()) && !TextUtils.isEmpty(taxNumView.getDesc()) && !TextUtils.isEmpty
                (titleView.getDesc()) && !TextUtils.isEmpty(addressView.getDesc()) && !TextUtils.isEmpty(typeView
                .getDesc());
    }

    private void submitBill() {
        // isDefault goes out as 1 or 0, the same encoding BillItemBean uses.
        HashMap<String, Object> params = new HashMap<>();
        params.put("invoiceTitle", titleView.getDesc());
        params.put("type", typeView.getDesc());
        params.put("invoiceID", invoiceId);
        params.put("invoiceTaxNum", taxNumView.getDesc());
        params.put("address", addressView.getDesc());
        params.put("bankName", bankNameView.getDesc());
        params.put("phoneNum", phoneView.getDesc());
        params.put("account", accountView.getDesc());
        params.put("isDefault", isDefault ? 1 : 0);

        // Only a new record gets a bean built from the form; its pid stays null here.
        if (billItem == null) {
            billItem = new BillItemBean();
            billItem.account = accountView.getDesc();
            billItem.taxNum = taxNumView.getDesc();
            billItem.bankName = bankNameView.getDesc();
            billItem.phoneNum = phoneView.getDesc();
            billItem.isDefault = isDefault ? 1 : 0;
            billItem.address = addressView.getDesc();
            billItem.title = titleView.getDesc();
            billItem.type = typeView.getDesc();
        }
        viewModel.saveBill(params);
    }

    private void setDefaultChecked(boolean isChecked) {
        if (isChecked) {
            defaultSwitch.setChecked(true);
            defaultSwitch.setBackColorRes(R.color.color_trade_red);
        } else {
            defaultSwitch.setChecked(false);
            defaultSwitch.setBackColorRes(R.color.color_body_gray);
        }
    }

    private void onMoreClick(TextView view) {
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定删除该发票信息吗");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(false);
        // The dialog is not cancelable, so only the two buttons close it; confirming dismisses it
        // before requesting the delete.
        builder.setPositiveButton("确定", (di,which) -> onDeleteConfirmed(di,which));
        builder.setNegativeButton("取消", (di,which) -> di.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void onDeleteConfirmed(DialogInterface di, int which) {
        di.dismiss();
        // The outcome arrives through deleteResult, observed in observeResults.
        viewModel.deleteBill(billItem.pid);
    }
}
