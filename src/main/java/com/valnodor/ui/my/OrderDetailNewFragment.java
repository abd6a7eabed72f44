/*
 * Shows one order tab as a paged, pull-to-refresh list and lets the user act on each order:
 * confirm receipt, cancel, resume payment, return goods, view logistics or copy the order number.
 * On the tab at position 1, several orders can be selected and paid together. bindView wires the
 * refresh header, adapter, load-more and child-click listeners, and initData sends the first
 * request through the presenter. Results come back through loadListOrderNewData for "new" requests
 * or loadMoreListOrderNewData for "more" requests. beanList is shared with the adapter as its
 * backing list, and selection state lives on the beans, which refreshTotalPrice, the select-all
 * click and goPay all read.
 */
package com.valnodor.ui.my;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valnodor.R;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.ui.adapter.OrderTabNewAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.OnOrderSelectListenner;
import com.valnodor.ui.my.contract.OrderDetailNewContract;
import com.valnodor.ui.my.presenter.OrderDetailNewPresenter;
import com.valnodor.ui.publicarea.GetMoneyActivity;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.TUtil;
import com.valnodor.utils.ToastUtils;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailNewFragment extends BaseFragment<OrderDetailNewPresenter> implements OrderDetailNewContract.View, OnOrderSelectListenner {
    @BindView(R.id.fragment_order_detail_PtrClassicFrameLayoutId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.fragment_order_detail_recycleViewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.gopayId)
    TextView gopayTextView;
    @BindView(R.id.payLinewaId)
    LinearLayout payLinearLayout;

    private OrderTabNewAdapter adapter;
    private List<ListOrderNewBean.DataBean> beanList;
    /**
     * One-based page number. It is advanced before a load-more request, rolled back if that
     * request fails, and reset to 1 on every full reload.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter. A response shorter than this ends load-more.
     */
    private int size = 10;
    /**
     * Tab index from the arguments. The presenter always receives mPosition + 1, and only position
     * 1 shows selection totals.
     */
    private int mPosition;
    /**
     * True when every item of type 1 is selected. Any single-item change clears it, and
     * refreshTotalPrice recomputes it.
     */
    private boolean isAllSelect = false;

    public static OrderDetailNewFragment newInstance(String channelId, int position) {
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        // The position is stored as a string, and bindView parses it back with Integer.valueOf, so
        // both sides must keep the same key and format.
        args.putString("position", "" + position);
        OrderDetailNewFragment fragment = new OrderDetailNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_order_detail_new;
    }

    @Override
    public void bindView(View rootView, Bundle savedInstanceState) {
        // Depends on the arguments set by newInstance; without a numeric "position" string this
        // line throws.
        mPosition = Integer.valueOf(getArguments().getString("position"));
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(getActivity());
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when mRecyclerView itself is scrolled to the top; the
                // passed content view is not used.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the list and resetting page makes the "new" response replace the list
                // rather than extend it. This runs only on a pull, after beanList exists.
                beanList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                mPresenter.getListOrderNewData(mPosition + 1, page, size, "new");
            }
        });


        // The adapter is built on this exact list, so later code must change it in place rather
        // than reassign it.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter = new OrderTabNewAdapter(beanList, mPosition));
        adapter.setOnOrderSelectListenner(new OnOrderSelectListenner() {
            @Override
            public void orderSelectListenner(double price) {
                // Select-all is cleared first so that refreshTotalPrice sets it back only if every
                // type-1 item is still selected.
                isAllSelect = false;
                refreshTotalPrice();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; loadMoreListOrderNewData undoes this on
                // a null response.
                page++;
                mPresenter.getListOrderNewData(mPosition + 1, page, size, "more");
            }
        }, mRecyclerView);
        setRecycleviewSpace();

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ListOrderNewBean.DataBean dataBean = (ListOrderNewBean.DataBean) adapter.getItem(position);
                // The goods entry is picked by the bean's orderPosition and is used only by the
                // resume-payment case below.
                ListOrderNewBean.DataBean.GoodsListBean goodsListBean = dataBean.getGoodsList().get(dataBean.getOrderPosition());

                switch (view.getId()) {
                    case R.id.item_order_detaik_querenshouhuoId://确认收货
                        showLoadingDialog();
                        mPresenter.delivery(dataBean.getOrderNum());
                        break;
                    case R.id.item_order_detaik_cancle_orderId://取消订单
                        showLoadingDialog();
                        mPresenter.cancelOrder(dataBean.getOrderNum());
                        break;
                    // A single order sends its own number as both passback_params and
                    // out_trade_no, the same keys goPay fills for a combined payment.
                    case R.id.item_order_detaik_goon_payId://继续支付订单
                        int num = dataBean.getNum();
                        Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
                        intent.putExtra("total", dataBean.getFinalPrice());
                        intent.putExtra("body", goodsListBean.getTitle() + "");
                        intent.putExtra("subject", goodsListBean.getSecondTitle() + "");
                        intent.putExtra("passback_params", dataBean.getOrderNum() + "");
                        intent.putExtra("out_trade_no", dataBean.getOrderNum() + "");
                        startActivity(intent);
                        break;
                    case R.id.item_order_detaik_tuihuoId://退货
                        double tui=dataBean.getFinalPrice();
                        String status=dataBean.getStatus();
                        ReturnGoodsDetaillActivity.start(getActivity(),dataBean.getOrderNum(),tui,mPosition);
                        break;

                    case R.id.item_order_detaik_wuliuId://查看物流
                        LogisticalActivity.onStart(getActivity(), dataBean.getOrderNum());
                        break;

                    case R.id.item_order_detaild_relaId://订单详情
                        break;
                    case R.id.copyId:
                        // Reads beanList directly, which is the same list the adapter holds, so
                        // the position matches the clicked item.
                        TUtil.copy(getActivity(), "" + beanList.get(position).getOrderNum());
                        break;
                }
            }
        });
    }

    private void setRecycleviewSpace() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);

                // Only the first adapter item gets a 10dp top gap, spacing the list from the
                // header.
                if (pos == 0) {
                    outRect.top = ContextUtils.dip2px(getActivity(), 10);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // Requests the first page as "new"; the result arrives in loadListOrderNewData, which
        // hides this dialog.
        mPresenter.getListOrderNewData(mPosition + 1, page, size, "new");
    }

    /**
     * Left empty because selection changes go to the anonymous listener given to the adapter in
     * bindView.
     */
    @Override
    public void orderSelectListenner(double price) {

    }

    @Override
    public void loadListOrderNewData(List<ListOrderNewBean.DataBean> dataBeen) {
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        // A null list means the request failed. An empty list only shows the empty view and
        // returns before beanList is touched.
        if (dataBeen == null) {
            T("请求失败");
            return;
        }
        if (dataBeen.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            return;
        }
        // Replaces the contents in place so the adapter keeps sharing beanList.
        beanList.clear();
        beanList.addAll(dataBeen);
        adapter.setNewData(beanList);
        // Placeholder text. On tab 1, refreshTotalPrice overwrites it at the end; on other tabs it
        // stays because that method returns early.
        gopayTextView.setText("合并付款:" + 0 + "元");
        adapter.notifyLoadMoreToLoading();
        adapter.notifyDataSetChanged();
        // A short page ends load-more. For example, 7 items with a size of 10 means there is no
        // page after this one.
        if (dataBeen.size() < size) {
            adapter.loadMoreEnd();
        }

        refreshTotalPrice();
    }

    @Override
    public void loadMoreListOrderNewData(List<ListOrderNewBean.DataBean> dataBeen) {
        hideLoadingDialog();
        if (dataBeen == null) {
            // Rolling back lets the next load-more retry the same page. If page 3 fails, page
            // returns to 2, and the next attempt asks for 3 again.
            page--;
            adapter.loadMoreFail();
            T("请求失败");
            return;
        }

        adapter.loadMoreComplete();
        if (dataBeen.size() < size) {
            adapter.loadMoreEnd();
        }

        // The adapter's data is beanList, so the new page is appended there and counted in the
        // totals.
        adapter.addData(dataBeen);
        adapter.notifyDataSetChanged();
        refreshTotalPrice();
    }


    private double finalTotalAmount = 0;

    /**
     * Only tab 1 is handled. The method counts type-1 items and sums the final prices of the
     * selected ones. Example: type-1 items at 10.5, 20 and 30 with the first two selected give
     * select 2, totalNum 3, isAllSelect false, a total of 30.5, and a visible bar. With no type-1
     * items, 0 == 0 sets isAllSelect true and hides the bar.
     */
    private void refreshTotalPrice() {
        int select = 0;
        int totalNum = 0;
        BigDecimal totalCount = NumberUtils.object2BigDecimal(0);
        boolean isselect = false;

        if (mPosition != 1) {
            return;
        }
        for (ListOrderNewBean.DataBean dataBean : beanList) {
            if (dataBean.getItemType() != 1) {
                continue;
            }

            totalNum++;
            // When select-all is on, every type-1 item is marked selected before it is counted, so
            // items from a newly loaded page join the selection.
            if (isAllSelect) {
                dataBean.setSelect(true);
            }
            if (dataBean.isSelect()) {
                select++;
                isselect = true;
                totalCount = totalCount.add(NumberUtils.object2BigDecimal(dataBean.getFinalPrice()));
            }
        }
        if (totalNum == select) {
            isAllSelect = true;
        } else {
            isAllSelect = false;
        }
        // The payment bar is shown only while at least one type-1 item is selected.
        payLinearLayout.setVisibility(isselect ? View.VISIBLE : View.GONE);

        gopayTextView.setText("合并付款(" + CalculateUtil.formatDouble2(totalCount.doubleValue()) + ")");
    }

    @OnClick({R.id.selectAllId, R.id.gopayId})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectAllId:
                // Turning select-all off clears the selection on every bean, whatever its type.
                // Turning it on selects and sums only type-1 beans, matching refreshTotalPrice.
                if (isAllSelect) {
                    isAllSelect = false;
                    for (ListOrderNewBean.DataBean dataBean : beanList) {
                        dataBean.setSelect(false);
                    }
                    gopayTextView.setText("合并付款(0.0)");
                } else {
                    isAllSelect = true;
                    BigDecimal totalCount = NumberUtils.object2BigDecimal(0);
                    for (ListOrderNewBean.DataBean dataBean : beanList) {

                        if (dataBean.getItemType() != 1) {
                            continue;
                        }
                        dataBean.setSelect(true);
                        totalCount = totalCount.add(NumberUtils.object2BigDecimal(dataBean.getFinalPrice()));
                    }
                    gopayTextView.setText("合并付款(" + CalculateUtil.formatDouble2(totalCount.doubleValue()) + ")");
                }
                // Rebinds the rows so their selection views match the beans.
                adapter.notifyDataSetChanged();
                break;
            case R.id.gopayId:
                goPay();
                break;
        }
    }

    private String body = "";
    private String subject = "";
    private String out_trade_no = "";
    private String passback_params = "";

    /**
     * Walks every selected bean and joins the title and specification name of each one's first
     * goods entry with commas. It collects order numbers into passback_params, keeps the first
     * order number as out_trade_no, and adds the final prices. Example: orders A at 12.0 and B at
     * 8.5 give passback_params "A,B", out_trade_no "A" and a total of 20.5.
     */
    private void goPay() {
        // These fields build up with +=, so they must be reset on every call.
        body = "";
        subject = "";
        out_trade_no = "";
        passback_params = "";
        finalTotalAmount = 0;
        int num = 0;
        for (ListOrderNewBean.DataBean dataBean : beanList) {
            if (dataBean.isSelect()) {
                num++;
                subject += dataBean.getGoodsList().get(0).getTitle() + ",";
                body += dataBean.getGoodsList().get(0).getSpecificationName() + ",";

                if (StringUtils.isEmpty(out_trade_no))
                    out_trade_no = dataBean.getOrderNum();
                passback_params += dataBean.getOrderNum() + ",";
                finalTotalAmount += dataBean.getFinalPrice();
            }
        }

        if (num == 0) {
            ToastUtils.showToast("请选择订单");
            return;
        }
        Intent intent = new Intent(getActivity(), GetMoneyActivity.class);
        intent.putExtra("total", finalTotalAmount);

        // Drops the trailing comma left by the loop above.
        if (body.length() != 0)
            intent.putExtra("body", StringUtils.isNotEmpty(body) ? body.substring(0, body.length() - 1) : "");

        if (subject.length() != 0)
            intent.putExtra("subject", StringUtils.isNotEmpty(subject) ? subject.substring(0, subject.length() - 1) : "");

        if (passback_params.length() != 0)
            intent.putExtra("passback_params", StringUtils.isNotEmpty(passback_params) ? passback_params.substring(0, passback_params.length() - 1) : "");

        intent.putExtra("out_trade_no", out_trade_no);
        startActivity(intent);
    }


    @Override
    public void loadDelivery(String isSuccess) {
        // An empty result means failure, and only then is the dialog hidden here. On success it
        // stays until loadListOrderNewData hides it.
        if (StringUtils.isEmpty(isSuccess)) {
            hideLoadingDialog();
            T("请求失败");
            return;
        }

        // Reloads from the first page; the list is cleared at once, as after a cancel.
        page = 1;
        beanList.clear();
        adapter.notifyDataSetChanged();

        mPresenter.getListOrderNewData(mPosition + 1, page, size, "new");
    }


    @Override
    public void loadCancelOrder(boolean isSuccess) {
        // On success the list is reloaded from page 1 the same way as after confirming receipt,
        // and the loading dialog stays open until that list arrives.
        if (isSuccess) {
            page = 1;
            beanList.clear();
            adapter.notifyDataSetChanged();
            mPresenter.getListOrderNewData(mPosition + 1, page, size, "new");
            ToastUtils.showToast("操作成功");
        } else {
            hideLoadingDialog();
            ToastUtils.showToast("请求失败");
        }

    }

}
