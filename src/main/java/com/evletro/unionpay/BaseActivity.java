package com.evletro.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 银联控件接入页：显示接入指南，输入交易流水号(tn)后启动银联支付控件，并显示控件返回的结果。
 * tn 也可由 intent 的 "tn" 传入。
 */
public abstract class BaseActivity extends Activity {

    private static final String MODE_TEST = "01";
    private EditText mTnEdit;
    private TextView mResult;

    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String mode);

    public abstract void updateTextView(TextView view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView guide = new TextView(this);
        updateTextView(guide);
        mTnEdit = new EditText(this);
        mTnEdit.setHint("交易流水号(tn)");
        mTnEdit.setText(getIntent().getStringExtra("tn"));
        Button pay = new Button(this);
        pay.setText("银联支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tn = mTnEdit.getText().toString().trim();
                if (TextUtils.isEmpty(tn)) {
                    mResult.setText("请输入交易流水号");
                } else {
                    doStartUnionPayPlugin(BaseActivity.this, tn, MODE_TEST);
                }
            }
        });
        mResult = new TextView(this);
        root.addView(guide);
        root.addView(mTnEdit);
        root.addView(pay);
        root.addView(mResult);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String payResult = data.getStringExtra("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            mResult.setText("支付成功");
        } else if ("fail".equalsIgnoreCase(payResult)) {
            mResult.setText("支付失败");
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            mResult.setText("用户取消了支付");
        }
    }
}
