/*
 * Shows a paged list of return orders with pull-to-refresh and load-more. Taps on row buttons copy
 * the order number, start a customer-service chat, or lead to RebakLogisticsActivity for
 * return-and-refund rows. bindView builds the header, the adapter and the listeners over beanList,
 * the list the adapter displays, and initData requests page 1. The presenter answers through a
 * replacing callback and an appending callback, with page holding the last page asked for. A chat
 * tap records currentPosition and, once login and permissions pass, asks for an agent; loadKeFu
 * then opens KeFuActivity with that row's id and title.
 */
package com.valnodor.ui.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valnodor.R;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.adapter.ReturnGoodsListNewAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.ReturnOfGoodsNewContract;
import com.valnodor.ui.my.presenter.ReturnOfGoodsNewPresenter;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.TUtil;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.DialogFragment.ConfirmSubmitExpressDialog;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ReturnOfGoodsNewFragment extends BaseFragment<ReturnOfGoodsNewPresenter> implements ReturnOfGoodsNewContract.View {

    /**
     * One-based page number, set to 1 on refresh and raised by one before each load-more request.
     */
    int page = 1;
    /**
     * Rows asked for per page. A reply with fewer rows than this marks the last page.
     */
    int size = 10;
    @BindView(R.id.fragment_return_goods_ptrId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.fragment_return_goods_recycleviewId)
    RecyclerView mRecyclerView;
    /**
     * Shared with the adapter from bindView on, so updates here only need an adapter notification.
     */
    List<ReturnGoodsNewBean.DataBean> beanList;
    ReturnGoodsListNewAdapter adapter;
    ConfirmSubmitExpressDialog returnOfGoodsDialog;
    /**
     * Row of the last chat tap, read later by loadKeFu once the agent lookup returns.
     */
    int currentPosition;

    public static ReturnOfGoodsNewFragment newInstance() {
        Bundle bundle = new Bundle();
        ReturnOfGoodsNewFragment fragment = new ReturnOfGoodsNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_return_goods;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader headerView = new TaoBaoHeader(getActivity());
        headerView.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(headerView);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            /**
             * 是否可以下拉刷新
             *
             * @param frame
             * @param content
             * @param header
             * @return
             */
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is accepted only while mRecyclerView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /**
                 * 刷新时
                 */
                beanList.clear();
                adapter.notifyDataSetChanged();
                // A refresh goes back to page 1 with the "new" tag, as initData does, after the
                // rows are cleared so old data is not shown meanwhile.
                page = 1;
                mPresenter.getReturnGoodsNewList(page, size, "new");

            }
        });
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This adapter takes only the list, with no item layout id.
        adapter = new ReturnGoodsListNewAdapter(beanList);
        mRecyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                mPresenter.getReturnGoodsNewList(page, size, "more");
            }
        }, mRecyclerView);


        //设置子view点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.copyId:
                        TUtil.copy(getActivity(), beanList.get(position).getOrderNum() + "");
                        break;
                    case R.id.item_order_detaik_wuliuId:
                        // Set before the login check, so it changes even when the tap leads to the
                        // login screen.
                        currentPosition = position;
                        if (!UserAccountManage.isLogin(getActivity())) {
                            LoginActivity.onStart(getActivity());
                        } else {
                            //联系客服
                            if (PermissionUtils.checkPermissionForOrder(getActivity(), PermissionUtils.getHuanXinPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN)) {
                                // When permissions are missing the lookup waits for
                                // onRequestPermissionsResult, which matches the request code
                                // passed here.
                                showLoadingDialog();
                                mPresenter.getKeFu();
                            }
                        }
                        break;
                    case R.id.item_order_detaik_querenshouhuoId:
                        beanList.get(position).getIsRefund();
                        String isreturn = beanList.get(position).getIsReturn();
                        String type = beanList.get(position).getType();

                        // A null return status stops the tap before the type is compared.
                        if (isreturn == null) {
                            T("退货申请正在审核中");
                            return;
                        }
                        if (type.equals("退货退款")) {
                            // With a return delivery number the user confirms in the dialog first;
                            // without one, RebakLogisticsActivity opens at once. Other types do
                            // nothing.
                            if (StringUtils.isNotEmpty(beanList.get(position).getReturnDeliverNum())) {
                                if (returnOfGoodsDialog == null) {
                                    returnOfGoodsDialog = new ConfirmSubmitExpressDialog();
                                }
                                // set each time so the confirm action uses the item clicked now
                                returnOfGoodsDialog.setDialogListenner(new ConfirmSubmitExpressDialog.OnConfirmReturnOfGoods() {
                                    @Override
                                    public void confirmReturnOfGoodsListenner() {
                                        // position is captured from this tap, so confirming opens
                                        // the row that showed the dialog.
                                        RebakLogisticsActivity.start(getActivity(), beanList.get(position));
                                        returnOfGoodsDialog.dismiss();
                                    }
                                });
                                returnOfGoodsDialog.show(getChildFragmentManager(), "RETURN_OF_GOODS");
                            } else {
                                RebakLogisticsActivity.start(getActivity(), beanList.get(position));

                            }
                        }
                        break;

                    case R.id.item_order_detaild_relaId:
                        break;

                    case R.id.item_order_detaik_tuihuoId:
                        T("暂无该功能");
                        break;
                }
            }
        });
    }


    @Override
    public void initData() {
        showLoadingDialog();
        mPresenter.getReturnGoodsNewList(page, size, "new");
    }

    @Override
    public void loadReturnGoodsNewList(List<ReturnGoodsNewBean.DataBean> reDataBeanList) {
        hideLoadingDialog();
        // Loading dialog and pull header are ended before the empty check, so both stop even on an
        // empty reply.
        mPtrClassicFrameLayout.refreshComplete();
        if (reDataBeanList == null || reDataBeanList.size() == 0) {
            // A null or empty reply shows the empty view and leaves the list as it was.
            adapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            return;
        }
        // Items are copied into the adapter's own list, which is then passed back to setNewData.
        beanList.clear();
        beanList.addAll(reDataBeanList);
        adapter.setNewData(beanList);
        // Load-more is armed again after a first page. With size 10, 4 rows end it at once, while
        // 10 rows allow page 2.
        adapter.notifyLoadMoreToLoading();
        if (reDataBeanList.size() < size) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreReturnGoodsNewList(List<ReturnGoodsNewBean.DataBean> reDataBeanList) {
        if (reDataBeanList == null) {
            // For example, a failed page 2 drops page to 1, so the retry asks for page 2 again.
            page--;
            adapter.loadMoreFail();
            return;
        }
        // beanList is the adapter's list: the page is appended once, and the adapter told.
        beanList.addAll(reDataBeanList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // An empty page also counts as short and ends load-more.
        if (reDataBeanList.size() < size) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * 根据订单信息跳到聊天
     *
     * @param dataBean 客服信息
     */
    @Override
    public void loadKeFu(KeFuBean.DataBean dataBean) {
        hideLoadingDialog();

        // Only a null list is checked here; the row at currentPosition and its first goods entry
        // are read without further checks.
        if (beanList == null) {
            T("网络繁忙，请稍后再试");
            return;
        }
        Intent intent = new Intent(getActivity(), KeFuActivity.class);
        // The row's pid becomes a string extra by joining it to an empty string, and the first
        // goods item's title is passed alongside it.
        intent.putExtra("id", "" + beanList.get(currentPosition).getPid());
        intent.putExtra("title", beanList.get(currentPosition).getGoodsList().get(0).getTitle());
        // The agent name goes into Preferences rather than into the intent.
        Preferences.getInstance().setToUserName(dataBean.getEmKeFuName());
        startActivity(intent);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the chat permission code is handled here. A single denied entry shows the message
        // and returns; otherwise the deferred agent lookup starts.
        if (requestCode == PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    T("权限不足，无法开启客服聊天会话");
                    return;
                }
            }
            showLoadingDialog();
            mPresenter.getKeFu();
        }

    }
}
