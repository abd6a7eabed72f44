/*
 * Shows one tab of the user's paged order list, with pull-to-refresh and load-more, and lets the
 * user open a payment screen for orders. The presenter is asked for pages with the tab as
 * mPosition + 1, and results come back through loadListOrderData for a first page or
 * loadMoreListOrderData for later pages. beanList is the one list shared with the adapter, so it
 * is cleared or refilled in place before each reload. Only tab index 1 has a selection mode, in
 * which checked orders' final prices are summed into the pay button and sent together to
 * GetMoneyActivity.
 */
package com.valnodor.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.ListOrderBean;
import com.valnodor.ui.adapter.OrderTabAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.OnOrderSelectListenner;
import com.valnodor.ui.my.contract.OrderDetailContract;
import com.valnodor.ui.my.presenter.OrderDetailPresenter;
import com.valnodor.ui.publicarea.GetMoneyActivity;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.TUtil;
import com.valnodor.utils.ToastUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderDetailFragment extends BaseFragment<OrderDetailPresenter> implements OrderDetailContract.View,
        OnOrderSelectListenner {
    @BindView(R.id.fragment_order_detail_recycleViewId)
    RecyclerView mRecyclerView;
    private OrderTabAdapter mOrderTabAdapter;
    @BindView(R.id.fragment_order_detail_PtrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Same instance the adapter displays, so in-place clear and addAll change what is shown once
     * the adapter is notified.
     */
    private List<ListOrderBean.DataBean> beanList;
    @BindView(R.id.gopayId)
    TextView gopayTextView;
    @BindView(R.id.fragmeng_order_detail_bianjiId)
    TextView editTextView;
    /**
     * One-based page number; raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Page size; a page with fewer rows than this marks the end of the list.
     */
    private int size = 10;
    /**
     * Whether selection mode is on; it starts true, so the first edit() call on tab 1 opens
     * selection.
     */
    private boolean isEdit = true;
    @BindView(R.id.payLinewaId)
    LinearLayout payLinearLayout;
    /**
     * Set by the select-all button and reset when a first page loads; while set, rows from later
     * pages are selected as they arrive.
     */
    private boolean isAllSelect = false;
    //支付的费用

    private double finalTotalAmount = 0.00;
    private String body = "";
    private String subject = "";
    private String out_trade_no = "";
    private String passback_params = "";

    private int mPosition;
    /**
     * Set when a single order's payment screen is opened, and consumed by onResume to reload once
     * the user returns.
     */
    private boolean isGoPay;

    /**
     * @param tabPosition index of the order tab; 1 enables selecting orders for payment
     */
    public static OrderDetailFragment newInstance(String channelId, int tabPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        // Stored as a string and parsed back with Integer.valueOf in bindView.
        bundle.putString("position", tabPosition + "");
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so that each payment launch causes only one reload.
        if (isGoPay) {
            isGoPay = false;
            edit();
            mPtrClassicFrameLayout.autoRefresh();
        }
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // The presenter and adapter receive mPosition + 1; for example, tab index 1 is requested
        // as 2.
        mPosition = Integer.valueOf(getArguments().getString("position"));
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(getActivity());
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rows are cleared before the request so stale orders are not shown, and page is
                // reset so the next load-more asks for page 2.
                beanList.clear();
                mOrderTabAdapter.notifyDataSetChanged();
                page = 1;
                mPresenter.getListOrderData(mPosition + 1, page, size, "new");
            }
        });
        // Created after the refresh handler is set; the handler uses it only when a refresh starts
        // later.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mOrderTabAdapter = new OrderTabAdapter(R.layout.item_order_detail, beanList, mPosition + 1));
        mOrderTabAdapter.setOnOrderSelectListenner(this);
        // Child clicks are dispatched by view id, and position indexes beanList, the adapter's
        // backing list.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_order_detaik_wuliuId:
                        LogisticalActivity.onStart(getActivity(), beanList.get(position).getOrderNum());
                        break;
                    case R.id.item_order_detaik_tuihuoId:
                        double tuiHuoPrice = beanList.get(position).getFinalPrice();
                        beanList.get(position).getStatus();
                        Log.i("OrderDetailFragment", "zzz=" + tuiHuoPrice);
                        // The return-goods screen gets the tab index as mPosition, not the
                        // mPosition + 1 used for requests.
                        ReturnGoodsDetaillActivity.start(getActivity(),
                                beanList.get(position).getOrderNum(),
                                tuiHuoPrice, mPosition);
                        break;
                    case R.id.item_order_detaik_querenshouhuoId:

                        // The dialog is hidden in loadDelivery, whichever way the request ends.
                        showLoadingDialog();
                        mPresenter.delivery(beanList.get(position).getOrderNum());
                        break;
                    case R.id.item_order_detaik_goon_payId:
                        beanList.get(position).getNum();
                        Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
                        intent.putExtra("total", beanList.get(position).getFinalPrice());
                        ListOrderBean.DataBean.GoodsBean goods = beanList.get(position).getGoods();
                        // A missing goods object sends empty strings for body and subject.
                        intent.putExtra("body", "" + (goods == null ? "" : goods.getTitle()));
                        intent.putExtra("subject", "" + (goods == null ? "" : goods.getSecondTitle()));
                        // One order number serves as both the passback value and the trade number
                        // for a single-order payment.
                        intent.putExtra("passback_params", "" + beanList.get(position).getOrderNum());
                        intent.putExtra("out_trade_no", "" + beanList.get(position).getOrderNum());
                        startActivity(intent);
                        // Set after launching, so onResume on return reopens selection and
                        // refreshes the list.
                        isGoPay = true;
                        break;
                    case R.id.item_order_detaik_cancle_orderId:
                        // On success the dialog stays until the reloaded list arrives in
                        // loadListOrderData; on failure loadCancelOrder hides it.
                        showLoadingDialog();
                        mPresenter.cancelOrder(beanList.get(position).getOrderNum());
                        break;
                    case R.id.copyId:
                        TUtil.copy(getActivity(), "" + beanList.get(position).getOrderNum());
                        break;
                    case R.id.item_order_detaild_relaId://跳转商品详情页面
                        ShopDetailActivity.onStart(getActivity(), "" + beanList.get(position).getGoodsId());
                        break;
                }
            }
        });
        mOrderTabAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                mPresenter.getListOrderData(mPosition + 1, page, size, "more");
            }
        }, mRecyclerView);
        mOrderTabAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        showLoadingDialog();
        mPresenter.getListOrderData(mPosition + 1, page, size, "new");
        if (mPosition == 1) {
            // Posts true under the "orderDetailEdit" tag only for tab index 1, the one tab where
            // edit() and outEdit() act.
            EventBus.getDefault().post(true, "orderDetailEdit");
        } else {
            EventBus.getDefault().post(false, "orderDetailEdit");
        }
    }


    @Override
    public void loadListOrderData(List<ListOrderBean.DataBean> listOrderBean) {
        // The dialog and the refresh header are stopped before the result is checked, so a failed
        // request does not leave either running.
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        if (listOrderBean == null) {
            T("请求失败");
            return;
        }
        if (listOrderBean.size() == 0) {
            // An empty page shows the empty view and returns without touching the selection state
            // or the load-more state.
            mOrderTabAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            return;
        }
        // A new first page drops select-all, then edit() reapplies the current selection mode to
        // the new rows on tab 1.
        isAllSelect = false;
        beanList.clear();
        beanList.addAll(listOrderBean);
        edit();
        mOrderTabAdapter.setNewData(beanList);
        gopayTextView.setText("去支付:0元");
        // Load-more is re-enabled and then ended at once for a short page; with size 10, a first
        // page of 7 rows stops paging.
        mOrderTabAdapter.notifyLoadMoreToLoading();
        if (listOrderBean.size() < size) {
            mOrderTabAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreListOrderData(List<ListOrderBean.DataBean> loadMoreListOrderData) {
        // A null result is a failure; rolling page back means a retry asks again for the same
        // page, for example page 3 after a failed 2 to 3 step.
        if (loadMoreListOrderData == null) {
            page--;
            mOrderTabAdapter.loadMoreFail();
            return;
        }
        mOrderTabAdapter.loadMoreComplete();
        if (loadMoreListOrderData.size() < size) {
            mOrderTabAdapter.loadMoreEnd();
        }
        // Rows are appended to the adapter's data, which is beanList after setNewData, so edit()
        // below also marks the new rows.
        mOrderTabAdapter.addData(loadMoreListOrderData);
        edit();
        // While select-all is on, every row, old and new, is selected and the total is summed
        // again over the whole list.
        if (isAllSelect) {
            double total = 0.0;
            for (ListOrderBean.DataBean dataBean : beanList) {
                total += dataBean.getFinalPrice();
                gopayTextView.setText("去支付:" + CalculateUtil.formatDouble2(total) + "元");
                dataBean.setSelect(true);
            }
        }
        mOrderTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDelivery(String deliVery) {
        hideLoadingDialog();
        // An empty reply counts as failure. On success the list is cleared, then the first page is
        // reloaded.
        if (StringUtils.isEmpty(deliVery)) {
            T("请求失败");
            return;
        }
        page = 1;
        beanList.clear();
        mOrderTabAdapter.notifyDataSetChanged();
        mPresenter.getListOrderData(mPosition + 1, page, size, "new");
    }

    @OnClick({R.id.gopayId, R.id.selectAllId,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gopayId:
                goPay();
                break;

            case R.id.selectAllId:
                // Toggles select-all: clearing shows a total of 0, and selecting sums every final
                // price, so rows of 12.5 and 7.5 give 20.0 before formatDouble2.
                double total = 0;
                if (isAllSelect) {
                    isAllSelect = false;
                    for (ListOrderBean.DataBean dataBean : beanList) {
                        gopayTextView.setText("去支付:" + CalculateUtil.formatDouble2(total) + "元");
                        dataBean.setSelect(false);
                    }
                } else {
                    isAllSelect = true;
                    for (ListOrderBean.DataBean dataBean : beanList) {
                        total += dataBean.getFinalPrice();
                        dataBean.setSelect(true);
                    }
                    gopayTextView.setText("去支付:" + CalculateUtil.formatDouble2(total) + "元");
                }
                mOrderTabAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void goPay() {
        int selectNum = 0;
        // The fields are reset so that repeated taps do not append to the previous attempt's
        // values.
        finalTotalAmount = 0;
        passback_params = "";
        body = "";
        out_trade_no = "";
        subject = "";
        for (ListOrderBean.DataBean dataBean : beanList) {
            if (dataBean.isSelect()) {
                selectNum++;
                // Titles and order numbers are gathered with a trailing comma that is cut off
                // below; orders A1 and B2 give passback "A1,B2" and trade number "A1".
                subject = subject + (dataBean.getGoods() == null ? "" : dataBean.getGoods().getTitle()) + ",";
                if (StringUtils.isEmpty(out_trade_no)) {
                    out_trade_no = dataBean.getOrderNum();
                }
                passback_params = passback_params + dataBean.getOrderNum() + ",";
                finalTotalAmount += dataBean.getFinalPrice();
            }
        }
        // Without a checked order no payment screen opens.
        if (selectNum == 0) {
            ToastUtils.showToast("请选择订单");
            return;
        }
        Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
        intent.putExtra("total", finalTotalAmount);
        if (body.length() != 0) {
            intent.putExtra("body", (StringUtils.isNotEmpty(body) ? body.substring(0, body.length() - 1) : ""));
        }
        if (subject.length() != 0) {
            intent.putExtra("subject", (StringUtils.isNotEmpty(subject) ? subject.substring(0, subject.length() - 1) : ""));
        }
        if (passback_params.length() != 0) {
            intent.putExtra("passback_params", (StringUtils.isNotEmpty(passback_params) ? passback_params.substring(0, passback_params.length() - 1) : ""));
        }
        intent.putExtra("out_trade_no", out_trade_no);
        startActivity(intent);
    }

    @Override
    public void loadReturnOfGoods() {
    }

    @Override
    public void loadCancelOrder(boolean cancelOrder) {
        // On success the first page is reloaded, and the loading dialog stays until
        // loadListOrderData hides it.
        if (cancelOrder) {
            page = 1;
            beanList.clear();
            mOrderTabAdapter.notifyDataSetChanged();
            mPresenter.getListOrderData(mPosition + 1, page, size, "new");
            ToastUtils.showToast("操作成功");
        } else {
            hideLoadingDialog();
            ToastUtils.showToast("请求失败");
        }
    }

    /**
     * Reapplies the current mode to the rows rather than toggling it; returns false on tabs other
     * than index 1, where selection does not exist.
     */
    public boolean edit() {
        if (mPosition != 1) {
            return false;
        }
        if (isEdit) {
            openSelectStatus();
        } else {
            cancelSelectStatus();
        }
        mOrderTabAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Toggles selection mode for outside callers; it refuses, with a toast and false, when the
     * list is empty, the views are not bound, or the loading dialog is showing.
     */
    public boolean outEdit() {
        if (mPosition != 1) {
            return false;
        }
        if (beanList == null || beanList.size() == 0) {
            ToastUtils.showToast("没有数据");
            return false;
        }
        if (payLinearLayout == null || (mLoadingDialog != null && mLoadingDialog.isShowing())) {
            ToastUtils.showToast("加载中请稍后再试");
            return false;
        }
        if (isEdit) {
            cancelSelectStatus();
        } else {
            openSelectStatus();
        }
        mOrderTabAdapter.notifyDataSetChanged();
        return true;
    }


    /**
     * Shows the pay bar and the row checkboxes but keeps any existing checks, so totals stay
     * valid.
     */
    public void openSelectStatus() {
        isEdit = true;
        payLinearLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setShowSelect(true);
        }
        mOrderTabAdapter.notifyDataSetChanged();
    }

    /**
     * Hides checkboxes and clears every check, so the label resets to 0; the adapter is not
     * notified here, so callers must do so.
     */
    public void cancelSelectStatus() {
        isEdit = false;
        gopayTextView.setText("去支付:0元");
        payLinearLayout.setVisibility(View.GONE);
        for (int i = 0; i < beanList.size(); i++) {
            beanList.get(i).setShowSelect(false);
            beanList.get(i).setSelect(false);
        }
    }

    /**
     * The price argument is not used; the total is summed again over all checked rows, so it stays
     * correct in any order of toggles.
     */
    @Override
    public void orderSelectListenner(double price) {
        double total = 0.0;
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                total += beanList.get(i).getFinalPrice();
            }
        }
        gopayTextView.setText("去支付:" + CalculateUtil.formatDouble2(total) + "元");
    }
}
