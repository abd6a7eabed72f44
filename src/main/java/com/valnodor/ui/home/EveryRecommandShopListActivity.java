/*
 * Lists recommended goods for the section given by the "position" extra, with pull-to-refresh and
 * paged load-more through EveryRecommandShopListPresenter. Each request also sends the account
 * from UserAccountManage. bindView sets up the refresh header, the adapter, item clicks and
 * load-more; initData reads the position and requests page 1. At each of the three request sites,
 * position 0 shows an error toast and sends no request. Both load callbacks append rows and treat
 * fewer than size rows as the last page.
 */
package com.valnodor.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.ui.adapter.EveryRecommandShopListAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.contract.EveryRecommandShopListContract;
import com.valnodor.ui.home.presenter.EveryRecommandShopListPresenter;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class EveryRecommandShopListActivity extends BaseActivity<EveryRecommandShopListPresenter> implements EveryRecommandShopListContract.View {

    @BindView(R.id.activity_every_recommand_recycleViewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_every_recommand_PtrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private List<EveryAndJingPinBean.DataBean> beanList;
    private EveryRecommandShopListAdapter mAdapter;

    private int page = 1;
    private int size = 10;
    /**
     * Section id from the intent, 1 when the extra is missing; 0 stops every request.
     */
    private int position;

    /**
     * Starts the screen for one section; for position 0 the screen only shows the error toast.
     */
    public static void onStart(Context context, int position) {
        Intent intent = new Intent(context, EveryRecommandShopListActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_every_recommand_shop_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(this);
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the rows and resets to page 1 before the position check, so a refresh
                // that is refused still empties the list.
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                if (position == 0){
                    T("请求出错");
                    return;
                }
                mPresenter.getEveryRecommandData(position, page, size, "new", UserAccountManage.getUserAccount(EveryRecommandShopListActivity.this));

            }
        });

        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EveryRecommandShopListAdapter(R.layout.item_home_tab_detail, beanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopDetailActivity.onStart(EveryRecommandShopListActivity.this, beanList.get(position).getPid() + "");
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that it names the page being fetched; a failed
                // reply steps it back.
                page++;
                if (position == 0){
                    T("请求出错");
                    return;
                }
                mPresenter.getEveryRecommandData(position, page, size, "more", UserAccountManage.getUserAccount(EveryRecommandShopListActivity.this));
            }
        }, mRecyclerView);

    }

    @Override
    public void initData() {
        // Read here, not in bindView, so the handlers set up there only see it once they fire.
        position = getIntent().getIntExtra("position", 1);
        if (position == 0){
            T("请求出错");
            return;
        }
        mPresenter.getEveryRecommandData(position, page, size, "new", UserAccountManage.getUserAccount(this));
    }

    @Override
    public void loadEveryRecommandData(EveryAndJingPinBean everyAndJingPinBean) {
        // Ends the pull refresh on every reply, success or not.
        mPtrClassicFrameLayout.refreshComplete();
        if (everyAndJingPinBean != null && everyAndJingPinBean.isSuccess() && everyAndJingPinBean.getStatusCode().equals("200")) {
            // An empty reply shows the empty view and returns, leaving the rows and load-more
            // state untouched.
            if (everyAndJingPinBean.getData().size() == 0){
                mAdapter.setEmptyView(R.layout.view_empty,mRecyclerView);
                return;
            }
            // Appends instead of replacing, so the list is expected to be empty beforehand: after
            // a refresh clears it, 10 returned rows show as 10, not 20.
            beanList.addAll(everyAndJingPinBean.getData());
            mAdapter.setNewData(beanList);
            mAdapter.notifyLoadMoreToLoading();
            // Fewer than size rows, for example 6 of 10, end load-more at once.
            if (everyAndJingPinBean.getData().size() < size) {
                mAdapter.loadMoreEnd();
            }
        } else {
            T("请求出错");
        }
    }

    @Override
    public void loadMoreEveryRecommandData(EveryAndJingPinBean everyAndJingPinBean) {
        // Completes the footer state before the result is checked. A failure then steps the page
        // back and switches it to the fail state.
        mAdapter.loadMoreComplete();
        if (everyAndJingPinBean != null && everyAndJingPinBean.isSuccess() && everyAndJingPinBean.getStatusCode().equals("200")) {
            mAdapter.addData(everyAndJingPinBean.getData());
            if (everyAndJingPinBean.getData().size() < size) {
                mAdapter.loadMoreEnd();
            }
        } else {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
