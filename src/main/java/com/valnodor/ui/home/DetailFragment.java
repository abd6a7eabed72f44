/*
 * Shows a list of goods for one goods type and use type, with pull-to-refresh and paged load-more,
 * loaded through DetailPresenter. bindView sets up the refresh header, the adapter, load-more,
 * item clicks and the activity-scoped SortViewModel; initData reads the ids from the arguments and
 * requests page 1. loadGoodsList replaces the shown rows and loadMoreGoodsList appends them. Both
 * callbacks and every request site share page, size and orderBySaleNum.
 */
package com.valnodor.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.ui.adapter.HomeTabAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.home.contract.DetailContract;
import com.valnodor.ui.home.presenter.DetailPresenter;
import com.valnodor.ui.home.presenter.SortViewModel;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类详情页面
 */
public class DetailFragment extends BaseFragment<DetailPresenter> implements DetailContract.View {

    @BindView(R.id.fragment_detail_recycleViewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_detail_PtrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private HomeTabAdapter homeTabAdapter;
    private List<GoodsListByTypeIdBean.DataBean> beanList;

    /**
     * 1-based page number sent with each request; set back to 1 by a refresh or a new sort, and
     * raised by load-more.
     */
    private int page = 1;
    /**
     * Page size; a reply with fewer rows than this is treated as the last page, so 7 rows against
     * 10 ends load-more.
     */
    private int size = 10;

    private String useTypeId;
    private String typeId;

    /**
     * Sort value sent as the last request argument; starts at 0 and takes each non-null value from
     * SortViewModel.
     */
    private int orderBySaleNum = 0;//排序方式

    /**
     * Stores channelId, and the position as a string, under keys that initData does not read, so
     * initData falls back to "1" for both ids.
     */
    public static DetailFragment newInstance(String channelId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("position", position + "");
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    /**
     * Stores the two ids that initData reads; the position goes in as an int.
     */
    public static DetailFragment newInstance(String useTypeId, String typeId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("useTypeId", useTypeId);
        bundle.putString("typeId", typeId);
        bundle.putInt("position", position);
        DetailFragment detailFragment = new DetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Stops horizontal drags from starting a pull refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(getActivity());
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when mRecyclerView, not the passed content view, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 and empties the shown rows at once, so the reply loads a fresh
                // first page.
                page = 1;
                beanList.clear();
                homeTabAdapter.notifyDataSetChanged();
                mPresenter.getGoodsListByGoodsTypeAndUsetype(Long.valueOf(typeId), Long.valueOf(useTypeId), page, size, "new", orderBySaleNum);
            }
        });

        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeTabAdapter = new HomeTabAdapter(R.layout.item_home_tab_detail, beanList);
        mRecyclerView.setAdapter(homeTabAdapter);
        homeTabAdapter.setEnableLoadMore(true);
        homeTabAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeTabAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request, so it already names the page being
                // fetched; loadMoreGoodsList steps it back on failure.
                page++;
                mPresenter.getGoodsListByGoodsTypeAndUsetype(Long.valueOf(typeId), Long.valueOf(useTypeId), page, size, "more", orderBySaleNum);
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopDetailActivity.onStart(getActivity(), "" + beanList.get(position).getPid());
            }
        });

        // Scoped to the host activity, so a sort set there reaches this fragment. Each change
        // resets to page 1 and reloads; a null value keeps the previous sort.
        SortViewModel sortViewModel = ViewModelProviders.of(getActivity()).get(SortViewModel.class);
        sortViewModel.getSortBy().observe(this, sortBy -> {
            if (sortBy != null) {
                orderBySaleNum = sortBy;
            }
            page = 1;
            initData();
        });

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Missing ids fall back to "1"; a non-numeric id makes Long.valueOf throw
        // NumberFormatException when the request is built.
        useTypeId = bundle.getString("useTypeId") == null ? "1" : bundle.getString("useTypeId");
        typeId = bundle.getString("typeId") == null ? "1" : bundle.getString("typeId");
        showLoadingDialog();
        mPresenter.getGoodsListByGoodsTypeAndUsetype(Long.valueOf(typeId), Long.valueOf(useTypeId), page, size, "new", orderBySaleNum);
    }

    @Override
    public void loadGoodsList(GoodsListByTypeIdBean goodsListByTypeIdBean) {
        // Closes the dialog and ends any pull refresh on every reply, success or not.
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        // A reply counts only when it is present, flagged successful and carries status code
        // "200"; otherwise a failure toast shows and the rows stay as they are.
        if (goodsListByTypeIdBean != null && goodsListByTypeIdBean.isSuccess() && goodsListByTypeIdBean.getStatusCode().equals("200")) {
            // With no rows the old rows are dropped and the empty view is shown.
            if (goodsListByTypeIdBean.getData().size() == 0) {
                beanList.clear();
                homeTabAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            } else {
                // Replaces the rows instead of appending, then turns load-more back on; a short
                // page (fewer than size rows) ends it at once.
                beanList.clear();
                beanList.addAll(goodsListByTypeIdBean.getData());
                homeTabAdapter.setNewData(beanList);
                homeTabAdapter.notifyLoadMoreToLoading();
                if (goodsListByTypeIdBean.getData().size() < size) {
                    homeTabAdapter.loadMoreEnd();
                }
            }
        } else {
            T("请求失败");
        }
    }

    @Override
    public void loadMoreGoodsList(GoodsListByTypeIdBean goodsListByTypeIdBean) {
        if (goodsListByTypeIdBean != null && goodsListByTypeIdBean.isSuccess() && goodsListByTypeIdBean.getStatusCode().equals("200")) {
            // Appends the page and completes the footer; a short page, for example 4 rows with
            // size 10, then ends load-more.
            homeTabAdapter.addData(goodsListByTypeIdBean.getData());
            homeTabAdapter.loadMoreComplete();
            if (goodsListByTypeIdBean.getData().size() < size) {
                homeTabAdapter.loadMoreEnd();
            }
        } else {
            // Lets the load-more footer offer a retry of the same page.
            page--;
            homeTabAdapter.loadMoreFail();
        }
    }
}
