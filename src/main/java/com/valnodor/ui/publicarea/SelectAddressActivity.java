/*
 * Shows the user's addresses as a paged list and hands the tapped one back to the screen that
 * opened it. Each onResume resets to page 1 and asks the presenter for a "new" load; that result
 * arrives in loadAddressData and replaces the list. Reaching the list's end raises page and asks
 * for a "more" load; that result arrives in loadMoreAddressData and is appended. The entry whose
 * pid matches the incoming "addressId" extra is pre-marked with setGou(true), and tapping an entry
 * returns it as "databean" with RESULT_OK.
 */
package com.valnodor.ui.publicarea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.adapter.SelectAddressAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.AddressActivity;
import com.valnodor.ui.publicarea.contract.SelectAddressContract;
import com.valnodor.ui.publicarea.presenter.SelectAddressPresenter;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.HeadNavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity<SelectAddressPresenter> implements SelectAddressContract.View, View.OnClickListener {
    @BindView(R.id.activity_select_address_recycleId)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_select_address_headId)
    HeadNavigationBar mHeadNavigationBar;

    /**
     * This is the same list object given to the adapter, so clearing and refilling it in
     * loadAddressData changes what the adapter shows.
     */
    private List<MyAddressBean.DataBean> beanList;
    private SelectAddressAdapter adapter;

    /**
     * The page number starts at 1, is raised before each load-more request and is reset to 1 on
     * every resume.
     */
    private int page = 1;
    /**
     * A response with fewer entries than this is taken as the last page.
     */
    private int size = 10;
    /**
     * This may be null or empty, in which case no entry is pre-marked.
     */
    private String addressId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The tv_more view inside the header bar opens address management through onClick.
        TextView moreTextView = mHeadNavigationBar.findViewById(R.id.tv_more);
        moreTextView.setOnClickListener(this);

        addressId = getIntent().getStringExtra("addressId");
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter = new SelectAddressAdapter(R.layout.item_select_address, beanList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every other entry is cleared, so only the tapped entry ends up marked.
                for (int i = 0; i < beanList.size(); i++) {
                    if (i == position) {
                        beanList.get(i).setGou(true);
                    } else {
                        beanList.get(i).setGou(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The bean is cast to Serializable so it can travel in the result intent.
                intent.putExtra("databean", (Serializable) beanList.get(position));
                setResult(RESULT_OK, intent);
                SelectAddressActivity.this.finish();
            }
        });
        //加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with page 1 shown, reaching the end requests page 2.
                page++;
                mPresenter.getAddress(page, size, "more");
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns, for example after
        // address management (REQUEST_CODE_ADDRESS).
        showLoadingDialog();
        // The reset means later load-more requests continue from page 2 after this refresh.
        page = 1;
        mPresenter.getAddress(page, size, "new");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                //地址管理
                Intent addresIntent = new Intent(this, AddressActivity.class);
                addresIntent.putExtra("fromActivity", "SelectAddressActivity");
                startActivityForResult(addresIntent, StartActivityCodeUtils.REQUEST_CODE_ADDRESS);
                break;
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityCodeUtils.REQUEST_CODE_ADDRESS: {
                    // The flag is 0 when the extra is absent.
                    int flag = data.getIntExtra("flag", 0);
                    T("flagzzz=" + flag);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadAddressData(MyAddressBean myAddressBean) {
        // A null or unsuccessful response shows the failure state and leaves the current list
        // unchanged.
        if (myAddressBean == null || !myAddressBean.isSuccess()) {
            showFaild();
            return;
        }
        for (int i = 0; i < myAddressBean.getData().size(); i++) {
            // addressId is parsed to an int and compared with each pid; for example, "7" marks the
            // entry whose pid is 7.
            if (StringUtils.isNotEmpty(addressId)&&myAddressBean.getData().get(i).getPid()==Integer.valueOf(addressId)) {
                myAddressBean.getData().get(i).setGou(true);
            }
        }
        // Clearing before adding drops any appended pages, so after a refresh the list holds only
        // page 1.
        beanList.clear();
        beanList.addAll(myAddressBean.getData());
        adapter.setNewData(beanList);
        // Load-more is re-enabled after a refresh because an earlier short page may have ended it.
        adapter.notifyLoadMoreToLoading();
        if (myAddressBean.getData().size() < size) {
            // For example, with size 10 and 4 entries returned, no further pages are requested.
            adapter.loadMoreEnd();
        }
        hideLoadingDialog();
    }

    @Override
    public void loadMoreAddressData(MyAddressBean myAddressBean) {
        if (myAddressBean == null || !myAddressBean.isSuccess()) {
            // The page asked for is asked again when the failed load-more row is tapped.
            page--;
            adapter.loadMoreFail();
            showFaild();
            return;
        }
        // Appended entries are not checked against addressId, so only entries from the first page
        // can come pre-marked.
        adapter.addData(myAddressBean.getData());
        adapter.loadMoreComplete();
        if (myAddressBean.getData().size() < size) {
            adapter.loadMoreEnd();
        }
        hideLoadingDialog();
    }
}
