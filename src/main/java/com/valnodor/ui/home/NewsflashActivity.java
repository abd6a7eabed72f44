/*
 * Shows a paged news list with pull-to-refresh and load-more, fed by NewsflashPresenter through
 * the NewsflashContract.View callbacks. initData and a pull-to-refresh both request page 1 with
 * type "new", and a refresh clears the list first. The adapter's load-more listener bumps page and
 * requests with type "more". loadNewsflashData appends to the list and loadMoreNewsflashData adds
 * to the adapter. Either one ends paging when a page holds fewer than size items, and a failed
 * load-more steps the page back. Tapping a row opens that item's link in WebViewActivity under its
 * title.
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
import com.valnodor.WebViewActivity;
import com.valnodor.bean.home.NewsListBean;
import com.valnodor.ui.adapter.NewsflashAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.contract.NewsflashContract;
import com.valnodor.ui.home.presenter.NewsflashPresenter;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsflashActivity extends BaseActivity<NewsflashPresenter> implements NewsflashContract.View, View.OnClickListener {
    @BindView(R.id.activity_newsflash_ptrId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.activity_newsflash_recycleViewId)
    RecyclerView mRecyclerView;
    private int page = 1;
    private int size = 10;
    private NewsflashAdapter mNewsflashAdapter;
    private List<NewsListBean.DataBean> itemBeanList;

    public static void onStart(Context context) {
        Intent starter = new Intent(context, NewsflashActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_newsflash;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Horizontal moves are excluded, so sideways swipes are not taken as a pull-down.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(this);
        // The header is given the frame layout so it can follow the pull and refresh state.
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is only allowed when the list is scrolled to its top, so an ordinary
                // upward scroll is not taken as a pull-down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared before the request because loadNewsflashData appends rather
                // than replaces; otherwise page 1 would be shown twice.
                itemBeanList.clear();
                mNewsflashAdapter.notifyDataSetChanged();
                page = 1;
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("size", size + "");
                map.put("type", "new");
                mPresenter.getNewsflashData(map);
            }
        });

        // The list is created after the refresh handler is set; that handler only reads it once a
        // refresh actually starts.
        itemBeanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNewsflashAdapter = new NewsflashAdapter(R.layout.item_newsflash, itemBeanList, this));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes itemBeanList, which is the list the adapter shows.
                WebViewActivity.start(NewsflashActivity.this, itemBeanList.get(position).getLink(), itemBeanList.get(position).getTitle());
            }
        });

        // CustomLoadMoreView supplies the footer that shows the loading, failed and end states.
        mNewsflashAdapter.setLoadMoreView(new CustomLoadMoreView());
        mNewsflashAdapter.setEnableLoadMore(true);

        mNewsflashAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request and stepped back in
                // loadMoreNewsflashData if that request fails.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("page", page + "");
                map.put("size", size + "");
                map.put("type", "more");
                mPresenter.getNewsflashData(map);
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {
        // The first load uses the initial page value of 1 and the "new" type, the same as a
        // refresh.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", size + "");
        map.put("type", "new");
        mPresenter.getNewsflashData(map);
    }

    @Override
    public void loadNewsflashData(NewsListBean newsListBean) {
        // The refresh indicator is closed first, so it stops on failure as well as on success.
        mPtrClassicFrameLayout.refreshComplete();
        // A failed request arrives as null.
        if (newsListBean == null || !newsListBean.isSuccess()) {
            T("请求失败");
            return;
        }
        if (newsListBean.getData() == null) {
            T("请求失败");
        } else {
            // For example, after a refresh has cleared the list, a 10-item page fills it with 10
            // rows, while a 4-item page shows 4 rows and ends paging.
            itemBeanList.addAll(newsListBean.getData());
            mNewsflashAdapter.setNewData(itemBeanList);
            if (newsListBean.getData().size() < size) {
                mNewsflashAdapter.loadMoreEnd();
            }

        }


    }

    @Override
    public void loadMoreNewsflashData(NewsListBean newsListBean) {
        // A failed or unsuccessful response, or a null data list, rolls the page back and sets the
        // footer to failed, so a retry asks for the same page.
        if (newsListBean == null || !newsListBean.isSuccess()) {
            T("请求失败");
            page--;
            mNewsflashAdapter.loadMoreFail();
            return;
        }
        // A null data list fails the page the same way but passes no message to T.
        if (newsListBean.getData() == null) {
            page--;
            mNewsflashAdapter.loadMoreFail();
        } else {
            // The new items are appended before the footer is marked complete; a short page then
            // ends paging.
            mNewsflashAdapter.addData(newsListBean.getData());
            mNewsflashAdapter.loadMoreComplete();
            if (newsListBean.getData().size() < size) {
                mNewsflashAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRetry() {

    }
}
