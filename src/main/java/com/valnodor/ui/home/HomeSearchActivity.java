/*
 * Runs a keyword search over shop items and shows the results in a paged list, driven by
 * HomeSearchPresenter through the HomeSearchContract.View callbacks. The search text view or the
 * keyboard's search action stores the keyword, resets page to 1 and asks the presenter for the
 * first page. The adapter's load-more listener then bumps page and asks for the next page with the
 * same keyword. loadSearchData replaces the list with a first page and loadMoreSearchData appends
 * to it; both stop paging once a page comes back with fewer than size items.
 */
package com.valnodor.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.ui.adapter.SearchShopListAdapter2;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.contract.HomeSearchContract;
import com.valnodor.ui.home.presenter.HomeSearchPresenter;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.LiuShiLayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity<HomeSearchPresenter> implements HomeSearchContract.View, TextView.OnEditorActionListener {
    @BindView(R.id.activity_home_search_edittextId)
    EditText searchEditText;
    @BindView(R.id.activity_home_search_textviewId)
    TextView searchTextView;

    @BindView(R.id.recycleviewId)
    RecyclerView mRecyclerView;
    /**
     * Pages are 1-based. A new search resets page to 1, and each load-more request increments it
     * first; a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a page shorter than this means there are no more pages.
     */
    private int size = 10;
    private SearchShopListAdapter2 searchShopListAdapter;
    /**
     * The same list instance is handed to the adapter and is also used to resolve a tapped row to
     * its item.
     */
    private List<SearchShopBean.DataBean> beanList;
    private String mkeyWord;
    private TagAdapter<String> mSizeTagAdapter;
    private int searchSelectedIndex;

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_search;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over beanList, so later edits to beanList are what the list shows.
        mRecyclerView.setAdapter(searchShopListAdapter = new SearchShopListAdapter2(R.layout.item_home_search_list, beanList));
        searchEditText.setOnEditorActionListener(this);
        searchShopListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; loadMoreSearchData undoes this if the
                // request fails.
                page++;
                // mkeyWord is reused here, so paging continues the last submitted search even if
                // the text box has been edited since.
                mPresenter.getSearchData(page, size, mkeyWord, "more");
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes beanList directly, and the pid is turned into a string
                // by concatenating it with "".
                ShopDetailActivity.onStart(HomeSearchActivity.this, beanList.get(position).getPid() + "");
            }
        });
    }

    @Override
    public void initData() {
    }



    private void initFlowData() {
        List<String> dataSource = new ArrayList<>();
        mSizeTagAdapter.onlyAddAll(dataSource);
    }

    @Override
    public void loadHotData() {
        initFlowData();
    }

    @Override
    public void loadHistorySearchData() {
    }

    @Override
    public void loadSearchData(SearchShopBean searchShopBean) {
        hideLoadingDialog();
        // A null response, an unsuccessful one, or a status code other than "200" all give the
        // same failure message and leave the list as it was.
        if (searchShopBean == null || !searchShopBean.isSuccess() || !searchShopBean.getStatusCode().equals("200")) {
            T("请求失败");
            return;
        }
        // An empty first page clears the earlier results and shows the empty view.
        beanList.clear();
        if (searchShopBean.getData().size() == 0) {
            searchShopListAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            return;
        }
        beanList.addAll(searchShopBean.getData());
        // notifyLoadMoreToLoading re-arms the footer after a new search, in case an earlier search
        // had ended paging.
        searchShopListAdapter.setNewData(beanList);
        searchShopListAdapter.notifyLoadMoreToLoading();
        // For example, with size 10 a first page of 7 items ends paging, so load-more is never
        // requested.
        if (searchShopBean.getData().size() < size) {
            searchShopListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreSearchData(SearchShopBean searchShopBean) {
        // Any invalid response rolls the page back and puts the adapter's footer into its
        // load-more failure state, so a retry asks for the same page.
        if (searchShopBean == null || !searchShopBean.isSuccess() || !searchShopBean.getStatusCode().equals("200")) {
            page--;
            searchShopListAdapter.loadMoreFail();
            return;
        }
        // Completing the load-more before appending lets the adapter accept the next load-more
        // trigger; a short page then ends paging.
        searchShopListAdapter.loadMoreComplete();
        searchShopListAdapter.addData(searchShopBean.getData());
        if (searchShopBean.getData().size() < size) {
            searchShopListAdapter.loadMoreEnd();
        }

    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.activity_home_search_backId, R.id.activity_home_search_textviewId})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_home_search_backId:
                finish();
                break;
            case R.id.activity_home_search_textviewId:
                search();
                break;
        }
    }

    private void search() {
        // The list is made visible at the next step even when the keyword turns out empty and no
        // request is sent.
        String keyword = searchEditText.getText().toString();
        mRecyclerView.setVisibility(View.VISIBLE);
        // An empty keyword passes a prompt message to T and leaves both the stored keyword and the
        // page unchanged.
        if (!StringUtils.isNotEmpty(keyword)) {
            T("请输入需要搜索的商品名称");
            return;
        }
        mkeyWord = keyword;
        page = 1;
        // A fresh search carries the "new" tag, while load-more carries "more".
        mPresenter.getSearchData(page, size, keyword, "new");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; other editor actions are ignored.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                search();
                break;
        }
        // Returning false leaves the event unconsumed, so the framework's default editor-action
        // handling still runs.
        return false;
    }
}
