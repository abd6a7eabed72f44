/*
 * Lists shops that match a search keyword, with pull-to-refresh and paging. onStart packs the
 * flag, keyword and position into the intent, and initData requests the first page only for the
 * "search" flag. A refresh resets to page 1 and asks again with "new", and reaching the list end
 * asks for the next page with "more". loadSearchData replaces the shown list with a result, and
 * loadMoreSearchData appends one. beanList is the list handed to the adapter, and page holds the
 * number of the last page requested.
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
import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.ui.adapter.SearchShopListAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.contract.ShopListContract;
import com.valnodor.ui.home.presenter.ShopListPresenter;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity<ShopListPresenter> implements ShopListContract.View {
    @BindView(R.id.activity_shop_list_recycleViewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_shop_list_PtrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private SearchShopListAdapter searchShopListAdapter;
    /**
     * Backing list given to the adapter. A refresh clears it, and loadSearchData refills it in
     * place.
     */
    private List<SearchShopBean.DataBean> beanList;
    /**
     * 1-based page number. A refresh resets it to 1, and each load-more raises it by one.
     */
    private int page = 1;
    /**
     * Page size sent with every request. A result shorter than this ends paging.
     */
    private int size = 10;
    private String keyWord;
    private String flag;
    /**
     * initData loads only when flag is "search", and it takes the search text from the "keyword"
     * extra.
     */
    public static void onStart(Context context,String flag,String keyword,int position){
        Intent intent=new Intent(context,ShopListActivity.class);
        intent.putExtra("flag",flag);
        intent.putExtra("keyword",keyword);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Horizontal drags don't start a pull, so sideways gestures don't trigger a refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader header = new TaoBaoHeader(this);
        header.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may begin only when mRecyclerView can't scroll further up. The recycler
                // view is checked instead of the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,mRecyclerView,header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Old items are cleared and the adapter is notified before the request, so they
                // vanish while page 1 reloads.
                beanList.clear();
                searchShopListAdapter.notifyDataSetChanged();
                page=1;
                mPresenter.getSearchData(page,size,keyWord,"new");
            }
        });
        // beanList and the adapter are created after the refresh handler is set. The handler reads
        // them only when a refresh begins.
        beanList=new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchShopListAdapter=new SearchShopListAdapter(R.layout.item_home_tab_detail,beanList);
        mRecyclerView.setAdapter(searchShopListAdapter);
        searchShopListAdapter.setEnableLoadMore(true);
        searchShopListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList, the list given to the adapter. The shop pid is turned
                // into a string for the detail screen.
                ShopDetailActivity.onStart(ShopListActivity.this,beanList.get(position).getPid()+"");
            }
        });
        searchShopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter advances before the request; loadMoreSearchData steps it back
                // on failure.
                page++;
                mPresenter.getSearchData(page,size,keyWord,"more");
            }
        },mRecyclerView);
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        flag=intent.getStringExtra("flag");
        // Any other flag, or no flag, leaves the list empty and sends no request.
        if (StringUtils.isNotEmpty(flag)&&flag.equals("search")){
            keyWord=intent.getStringExtra("keyword");
            // The dialog shown here is hidden at the top of loadSearchData.
            showLoadingDialog();
            mPresenter.getSearchData(page,size,keyWord,"new");
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadSearchData(SearchShopBean bean) {
        // The dialog and the refresh indicator are stopped before any check, so they end even when
        // the request fails.
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        if (bean==null||!bean.isSuccess()||!bean.getStatusCode().equals("200")){
            T("请求失败");
            return;
        }
        // An empty result shows the empty-state layout and keeps the list as it is. After a
        // refresh that list is already empty.
        if (bean.getData().size()==0){
            searchShopListAdapter.setEmptyView(R.layout.view_empty,mRecyclerView);
            return;
        }
        beanList.clear();
        beanList.addAll(bean.getData());
        // Hands the refilled beanList back to the adapter as its data.
        searchShopListAdapter.setNewData(beanList);
        // Puts load-more back into its loading state, so paging can resume after an earlier end.
        searchShopListAdapter.notifyLoadMoreToLoading();
        // A short page ends paging at once. For example, 7 results with size 10 call loadMoreEnd.
        if (bean.getData().size()<size){
            searchShopListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreSearchData(SearchShopBean bean) {
        if (bean==null||!bean.isSuccess()||!bean.getStatusCode().equals("200")){
            // Undoes the page++ in the load-more listener, so a retry asks for the same page. A
            // failed page 3 leaves page at 2.
            page--;
            searchShopListAdapter.loadMoreFail();
            return;
        }
        searchShopListAdapter.loadMoreComplete();
        searchShopListAdapter.addData(bean.getData());
        // Fewer than size new items means no further page. For example, 4 of 10 stops load-more.
        if (bean.getData().size()<size){
            searchShopListAdapter.loadMoreEnd();
        }
    }
}
