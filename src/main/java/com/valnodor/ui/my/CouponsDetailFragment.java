/*
 * Pages one coupon list, chosen by the position argument, into a RecyclerView with pull-to-refresh
 * and load-more. initData and a pull both start from page 1 and call switchPageLoad with "new";
 * reaching the list end raises page and calls it with "more". The presenter answers through
 * loadCouponsData, which appends to beanList and ends the refresh, and loadMoreCouponsData, which
 * appends to the adapter and manages load-more state. page, size and beanList are shared by all
 * these paths.
 */
package com.valnodor.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.ui.adapter.CouponsAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.CouponsDetailContract;
import com.valnodor.ui.my.presenter.CouponsDetailPresenter;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class CouponsDetailFragment extends BaseFragment<CouponsDetailPresenter> implements CouponsDetailContract.View{

    @BindView(R.id.fragment_coupons_detail_ptrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.fragment_coupons_detail_recycleviewId)
    RecyclerView mRecyclerView;

    private  CouponsAdapter mCouponsAdapter;
    private String titleName;
    /**
     * Kept as a string, for example "1", so switchPageLoad can switch on it; newInstance converts
     * the int.
     */
    private String position;
    /**
     * Page number sent to the presenter; it starts at 1 and goes back to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Page size, and also the last-page threshold: a result with fewer than 10 items means no more
     * pages.
     */
    private int size = 10;

    /**
     * Backing list shared with the adapter; the refresh handler clears it in place, so the adapter
     * sees the change.
     */
    private List<MyCouponsBean.DataBean> beanList;

    public static CouponsDetailFragment newInstance(String titleName,int position){

        Bundle bundle = new Bundle();
        bundle.putString("titleName",titleName);
        bundle.putString("position",""+position);
        CouponsDetailFragment couponsDetailFragment = new CouponsDetailFragment();
        couponsDetailFragment.setArguments(bundle);
        return couponsDetailFragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_coupons_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        titleName = bundle.getString("titleName");
        position = bundle.getString("position");
        // Lets horizontal swipes reach the surrounding pager instead of starting a pull.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader header = new TaoBaoHeader(getActivity());
        header.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,mRecyclerView,header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Emptying the list and resetting page to 1 first keeps the new first page from
                // being appended after old rows.
                beanList.clear();
                mCouponsAdapter.notifyDataSetChanged();
                page = 1;
                switchPageLoad("new");
            }
        });

        // Assigned after the refresh handler is set, but before any pull can happen, so the
        // handler's references are filled by the time it runs.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mCouponsAdapter = new CouponsAdapter(R.layout.item_coupons_layout,beanList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mCouponsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; loadMoreCouponsData steps it back if the result is
                // null.
                page++;
                switchPageLoad("more");
            }
        },mRecyclerView);
        mCouponsAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void initData() {
        showLoadingDialog();
        switchPageLoad("new");
    }

    /**
     * Maps position to one presenter call: "0" goes to getCouponsData, "1" to getUsedCouponsData
     * and "2" to getTimeOutCouponsData. An empty or other value sends no request. isMore is passed
     * through unchanged.
     */
    private void switchPageLoad(String isMore){

        if (StringUtils.isEmpty(position)){
            return;
        }
        switch (position){
            case "0":
                mPresenter.getCouponsData(page,size,isMore);
                break;
            case "1":

                mPresenter.getUsedCouponsData(page,size,isMore);
                break;
            case "2":
                mPresenter.getTimeOutCouponsData(page,size,isMore);
                break;
            default:

                break;
        }
    }

    @Override
    public void loadCouponsData(List<MyCouponsBean.DataBean> list) {
        hideLoadingDialog();
        // Runs on every result, failure included, so the refresh header is always released.
        mPtrClassicFrameLayout.refreshComplete();
        if (list ==null ){
            T("请求失败");
        }else {
            // Appends rather than replaces; for a new first page, the refresh handler has already
            // emptied beanList.
            beanList.addAll(list);
            mCouponsAdapter.setNewData(beanList);
            // With size 10, a result of 7 items ends load-more, while exactly 10 leaves it open
            // for another page.
            if (list.size()<size){
                mCouponsAdapter.loadMoreEnd();
            }
            // An empty first page also takes the branch above, so load-more ends and the empty
            // view is shown.
            if (list.size()==0){
                mCouponsAdapter.setEmptyView(R.layout.view_empty,mRecyclerView);
            }
        }
    }

    /**
     * Result for a later page. A null list reports a failure to the adapter and sets the page back,
     * so a retry asks for it again. A page shorter than size, for example fewer than 10 items, ends
     * load-more after the items are added.
     */
    @Override
    public void loadMoreCouponsData(List<MyCouponsBean.DataBean> beanList) {
        if (beanList == null){
            page--;
            mCouponsAdapter.loadMoreFail();
        }else {
            mCouponsAdapter.addData(beanList);
            mCouponsAdapter.loadMoreComplete();
            if (beanList.size()<size){
                mCouponsAdapter.loadMoreEnd();
            }
        }

    }
}
