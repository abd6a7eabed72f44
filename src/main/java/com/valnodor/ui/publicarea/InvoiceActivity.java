/*
 * Shows the invoice layout and nothing more, since its data, click and retry hooks are empty.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnodor.R;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.publicarea.contract.InvoiceContract;
import com.valnodor.ui.publicarea.presenter.InvoicePresenter;

/**
 * 发票
 */
public class InvoiceActivity extends BaseActivity<InvoicePresenter> implements InvoiceContract.View, View.OnClickListener {
    /**
     * 目标跳转
     */
    public static void onStart(Context context) {
        // Starts the screen with no extras.
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_invoice;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRetry() {

    }
}
