/*
 * Lists saved invoice records from BillViewModel and reloads them on every onResume, so changes
 * made in BillInputActivity appear on return. The CAN_EDIT extra decides what a tap does: open the
 * record in BillInputActivity for editing, or hand it back to the caller as a RESULT_OK BILL_DATA
 * extra and finish. The add button opens BillInputActivity with no extras, which puts it in create
 * mode.
 */
package com.valnodor.ui.publicarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.module.BillItemBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.adapter.BillListAdapter;
import com.valnodor.ui.viewmodel.BillViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * 发票信息展示页
 */
public class BillListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView addButton;
    private BillListAdapter adapter;
    private boolean canEdit;
    private BillViewModel viewModel;

    @Override
    public void initData() {
        // adapter is created in bindView, which must run before this.
        canEdit = getIntent().getBooleanExtra("CAN_EDIT", false);
        adapter.setCanEdit(canEdit);
    }

    @Override
    public void bindView(View mainView, Bundle savedInstanceState) {
        recyclerView = mainView.findViewById(R.id.bill_list);
        addButton = mainView.findViewById(R.id.add_bill_button);
        adapter = new BillListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // canEdit is read at tap time; initData sets it from CAN_EDIT.
                if (canEdit) {
                    //修改
                    Intent intent = new Intent(BillListActivity.this, BillInputActivity.class);
                    intent.putExtra("BILL_DATA", (Serializable) adapter.getItem(i));
                    intent.putExtra("IS_EDIT_MODEL", true);
                    // Started without expecting a result; the edit shows up through the reload in
                    // onResume.
                    startActivity(intent);
                } else {
                    //返回
                    Intent data = new Intent();
                    data.putExtra("BILL_DATA", (Serializable) adapter.getItem(i));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillListActivity.this, BillInputActivity.class);
                startActivity(intent);
            }
        });
        observeData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.body_activity_bill_list;
    }

    private void observeData() {
        // Assigned during bindView so that onResume can call loadBills.
        viewModel = ViewModelProviders.of(this).get(BillViewModel.class);
        // Observed with this activity as owner, so updates arrive only while it is started and
        // stop after it is destroyed.
        viewModel.billList.observe(this, new Observer<List<BillItemBean>>() {
            @Override
            public void onChanged(List<BillItemBean> billItemBeans) {
                // setNewData replaces the whole list each time billList emits.
                adapter.setNewData(billItemBeans);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, right after creation, so this is the initial load too;
        // viewModel is already set by bindView.
        viewModel.loadBills();
    }
}
