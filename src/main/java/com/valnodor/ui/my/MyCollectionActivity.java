/*
 * Lists the user's collected goods in a two-column grid with pull-to-refresh, paged loading and a
 * batch-delete mode. initData and pull-to-refresh request page 1 with the tag "new", and load-more
 * requests the next page with "more". The presenter answers through loadCollectData and
 * loadMoreCollectData. The head bar's more button switches flag between "0" for browsing and "1"
 * for deleting. In delete mode, tapping an item's close control removes it locally and queues its
 * pid in deleteCartIds, and the next button tap sends the queue to delCollectBatch.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.CollectBean;
import com.valnodor.ui.adapter.MyCollectionAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.MyCollectionContract;
import com.valnodor.ui.my.presenter.MyCollectionPresenter;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.HeadNavigationBar;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionContract.View, HeadNavigationBar.OnTvMoreClickListener {
    @BindView(R.id.activity_my_recycleviewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_my_ptrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.activity_my_collection_headId)
    HeadNavigationBar mHeadNavigationBar;
    /**
     * The list handed to the adapter; click positions from both touch listeners index into it.
     */
    private List<CollectBean.DataBean> beanList;
    private MyCollectionAdapter myCollectionAdapter;
    /**
     * 1-based page number; size is both the page length requested and the threshold below which no
     * more pages are expected.
     */
    private int page = 1;
    private int size = 10;
    /**
     * "0" while browsing, "1" while the close controls are shown for deleting.
     */
    private String flag = "0";
    /**
     * Comma-terminated pids of items removed from the screen but not yet deleted through the
     * presenter.
     */
    private String deleteCartIds;

    public static void onStart(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        final TaoBaoHeader taoBaoHeader = new TaoBaoHeader(this);
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the recycler itself rather than the content view, so a pull only refreshes
                // when the grid is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page means a later load-more continues from page 2 instead of a
                // stale page.
                page = 1;
                mPresenter.listCollect(page, size, "new");

            }
        });
        setRecycleViewSpace();
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(myCollectionAdapter = new MyCollectionAdapter(R.layout.item_collection_layout, beanList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopDetailActivity.onStart(MyCollectionActivity.this, beanList.get(position).getGoodsId() + "");
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_collection_layout_chachaId:
                        // Queues the pid with a trailing comma: after a load resets it to an empty
                        // string, removing pids 5 and 8 gives "5,8,".
                        deleteCartIds += beanList.get(position).getPid() + ",";
                        // The row disappears at once, while the delete request waits until delete
                        // mode is finished.
                        beanList.remove(position);
                        myCollectionAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mHeadNavigationBar.setOnTvMoreClickListener(this);

        //上拉加载
        myCollectionAdapter.setLoadMoreView(new CustomLoadMoreView());
        myCollectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request; loadMoreCollectData steps it back if the
                // reply is null.
                page++;
                mPresenter.listCollect(page, size, "more");
            }
        }, mRecyclerView);
    }

    //设置间距
    private void setRecycleViewSpace() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions, the left column in a two-span grid, get a 20 left inset only;
                // odd positions get 20 on both sides.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = 20;
                } else {
                    outRect.left = 20;
                    outRect.right = 20;
                }
            }

        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        mPresenter.listCollect(page, size, "new");
    }

    @Override
    public void onRetry() {

    }

    /**
     * The first tap enters delete mode and shows every close control. A later tap either sends the
     * queued ids, staying in delete mode until the reply arrives, or, with nothing queued, leaves
     * delete mode. In every case the adapter is redrawn at the end.
     */
    @Override
    public void TvMoreClick(TextView tvMore) {
        //删除
        if (flag.equals("0")) {
            flag = "1";
            mHeadNavigationBar.setMoreAndColor("完成", Color.parseColor("#FFFFFF"));
            for (int i = 0; i < beanList.size(); i++) {
                beanList.get(i).setShowChaCha(true);
            }
        } else {
            if (StringUtils.isNotEmpty(deleteCartIds)) {
                showLoadingDialog();
                // Drops the trailing comma before sending, so "5,8," becomes "5,8".
                mPresenter.delCollectBatch(deleteCartIds.substring(0, deleteCartIds.length() - 1), 1, "isSuccess");
            } else {
                flag = "0";
                mHeadNavigationBar.setMoreAndColor("删除", Color.parseColor("#FFFFFF"));
                for (int i = 0; i < beanList.size(); i++) {
                    beanList.get(i).setShowChaCha(false);
                }
            }

        }
        myCollectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCollectData(List<CollectBean.DataBean> list) {
        hideLoadingDialog();
        // Ends the pull-to-refresh indicator on both success and failure.
        mPtrClassicFrameLayout.refreshComplete();
        if (list == null) {
            T("请求失败");
            return;
        }
        // An empty result drops the old rows, shows the empty view and returns early, leaving the
        // delete mode unchanged.
        if (list.size() == 0) {
            beanList.clear();
            myCollectionAdapter.setEmptyView(R.layout.view_empty,mRecyclerView);
            return;
        }
        beanList.clear();
        beanList.addAll(list);
        myCollectionAdapter.setNewData(beanList);
        // Re-enables loading more after a refresh, then ends it when the page is short: with size
        // 10, a reply of 7 items means no further pages.
        myCollectionAdapter.notifyLoadMoreToLoading();
        if (list.size() < size) {
            myCollectionAdapter.loadMoreEnd();
        }
        // Fresh rows carry no pending deletions, so delete mode and the queue are reset.
        flag = "0";
        deleteCartIds="";
        mHeadNavigationBar.setMoreAndColor("删除", Color.parseColor("#FFFFFF"));
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setShowChaCha(false);
        }
    }

    @Override
    public void loadMoreCollectData(List<CollectBean.DataBean> list) {
        // null means the request failed; the adapter is put into its load-more-failed state and the
        // page is set back.
        if (list == null) {
            page--;
            myCollectionAdapter.loadMoreFail();
            return;
        }
        // A short page ends paging: 4 items with size 10 stops further requests, although those 4
        // are still appended below.
        myCollectionAdapter.loadMoreComplete();
        if (list.size() < size) {
            myCollectionAdapter.loadMoreEnd();
        }
        myCollectionAdapter.addData(list);
    }

    @Override
    public void loadDelCollectBatch(String isSuccess) {
        hideLoadingDialog();
        // A null or empty reply is a failure; delete mode and the queued ids stay, so another tap
        // resends them.
        if (StringUtils.isEmpty(isSuccess)) {
            T("请求失败");
            return;
        }
        // The rows were already removed locally, so success only returns to browsing and clears
        // the queue.
        flag = "0";
        deleteCartIds="";
        mHeadNavigationBar.setMoreAndColor("删除", Color.parseColor("#FFFFFF"));
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setShowChaCha(false);
        }
    }
}
