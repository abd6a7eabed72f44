/*
 * Shows a paged list of return orders with pull-to-refresh and load-more, and sends taps on row
 * buttons to copying the order number, opening a customer-service chat or showing a confirm
 * dialog. bindView sets up the pull header, the adapter and the listeners around beanList, which
 * is also the list the adapter displays. initData asks the presenter for the first page. Results
 * come back through the two list callbacks: one replaces the list and the other appends to it,
 * while page tracks the last page asked for. A chat tap stores currentPosition, checks login and
 * permissions, then asks for an agent, and loadKeFu later reads the stored row to open
 * KeFuActivity.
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
import com.valnodor.bean.my.ReturnGoodsBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.adapter.ReturnGoodsListAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.ReturnOfGoodsContract;
import com.valnodor.ui.my.presenter.ReturnOfGoodsPresenter;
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

public class ReturnOfGoodsFragment extends BaseFragment<ReturnOfGoodsPresenter> implements ReturnOfGoodsContract.View {

    /**
     * One-based page number. A pull refresh sets it back to 1, and load-more moves it one ahead
     * before asking.
     */
    int page = 1;
    /**
     * Page length sent with every request, and also the end test: a reply shorter than this means
     * there are no further pages.
     */
    int size = 10;
    @BindView(R.id.fragment_return_goods_ptrId)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.fragment_return_goods_recycleviewId)
    RecyclerView mRecyclerView;
    /**
     * The same instance is given to the adapter in bindView, so changes here show once the adapter
     * is notified; it is null until bindView runs.
     */
    List<ReturnGoodsBean.DataBean> beanList;
    ReturnGoodsListAdapter adapter;
    ConfirmSubmitExpressDialog returnOfGoodsDialog;
    /**
     * Row whose chat button was tapped last. It is kept because the agent lookup answers later in
     * loadKeFu, after the tap handler has returned.
     */
    int currentPosition;

    /**
     * The arguments bundle is empty; nothing in this class reads from it.
     */
    public static ReturnOfGoodsFragment newInstance() {
        Bundle bundle = new Bundle();
        ReturnOfGoodsFragment fragment = new ReturnOfGoodsFragment();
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
                // A pull may start only when mRecyclerView is scrolled to its top; the check uses
                // the list itself rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                /**
                 * 刷新时
                 */
                beanList.clear();
                adapter.notifyDataSetChanged();
                // A refresh restarts at page 1 with the "new" tag, the same request initData
                // makes. The list is emptied and the adapter notified first, so old rows disappear
                // while the request runs.
                page = 1;
                mPresenter.getReturnGoodsList(page, size, "new");

            }
        });
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReturnGoodsListAdapter(R.layout.item_order_detail, beanList);
        mRecyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is increased before the request; a failed page sets it back.
                page = page + 1;
                mPresenter.getReturnGoodsList(page, size, "more");
            }
        }, mRecyclerView);


        //设置子view点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Dispatches on the id of the tapped child view; position indexes beanList
                // directly.
                switch (view.getId()) {
                    case R.id.copyId:
                        // The order number is joined to an empty string, so a null number is
                        // copied as the text "null".
                        TUtil.copy(getActivity(), beanList.get(position).getOrderNum() + "");
                        break;
                    case R.id.item_order_detaik_wuliuId:
                        // Saved before the login check, so it changes even when the user is sent
                        // to log in instead.
                        currentPosition = position;
                        if (!UserAccountManage.isLogin(getActivity())) {
                            LoginActivity.onStart(getActivity());
                        } else {
                            //联系客服
                            if (PermissionUtils.checkPermissionForOrder(getActivity(), PermissionUtils.getHuanXinPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN)) {
                                // When checkPermissionForOrder returns false, no lookup starts
                                // here; its request code is the one onRequestPermissionsResult
                                // matches before it starts this same lookup.
                                showLoadingDialog();
                                mPresenter.getKeFu();
                            }
                        }
                        break;
                    case R.id.item_order_detaik_querenshouhuoId:
                        beanList.get(position).getIsRefund();
                        String isreturn = beanList.get(position).getIsReturn();
                        String type = beanList.get(position).getType();

                        // A null return status ends the tap here, before type is read.
                        if (isreturn == null) {
                            T("退货申请正在审核中");
                            return;
                        }
                        // Only this type, with a non-empty return delivery number, opens the
                        // dialog; every other case does nothing.
                        if (type.equals("退货退款")) {
                            if (StringUtils.isNotEmpty(beanList.get(position).getReturnDeliverNum())) {
                                // The dialog is created once and reused. Its listener is set only
                                // at creation and only dismisses it.
                                if (returnOfGoodsDialog == null) {
                                    returnOfGoodsDialog = new ConfirmSubmitExpressDialog();
                                    returnOfGoodsDialog.setDialogListenner(new ConfirmSubmitExpressDialog.OnConfirmReturnOfGoods() {
                                        @Override
                                        public void confirmReturnOfGoodsListenner() {
                                            returnOfGoodsDialog.dismiss();
                                        }
                                    });
                                }
                                returnOfGoodsDialog.show(getChildFragmentManager(), "RETURN_OF_GOODS");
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
        mPresenter.getReturnGoodsList(page, size, "new");
    }

    @Override
    public void loadReturnGoodsList(List<ReturnGoodsBean.DataBean> reDataBeanList) {
        // Both the loading dialog and the pull header are finished before the empty check, so they
        // stop even when no rows arrive.
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        // On a null or empty reply the empty view is shown and the list is left unchanged; after a
        // pull refresh it is already empty.
        if (reDataBeanList == null || reDataBeanList.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty, mRecyclerView);
            return;
        }
        // The reply's items are copied into the adapter's own list, and that same list is then
        // handed back to setNewData.
        beanList.clear();
        beanList.addAll(reDataBeanList);
        adapter.setNewData(beanList);
        // Load-more is armed again after a fresh first page. With size 10, a reply of 7 rows then
        // reaches loadMoreEnd and no second page is requested, while 10 rows leaves load-more
        // waiting.
        adapter.notifyLoadMoreToLoading();
        if (reDataBeanList.size() < size) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreReturnGoodsList(List<ReturnGoodsBean.DataBean> reDataBeanList) {
        if (reDataBeanList == null) {
            // For example, a failed page 3 sets page back to 2, so the next scroll retries page 3.
            page--;
            adapter.loadMoreFail();
            return;
        }
        // beanList is the adapter's list: the page is appended once, and the adapter told.
        beanList.addAll(reDataBeanList);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // An empty page (0 < 10) also ends load-more.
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

        // The row comes from currentPosition as stored at tap time; the chat opens only when that
        // row and its goods are present.
        if (beanList != null && beanList.get(currentPosition) != null && beanList.get(currentPosition).getGoods() != null) {
            Intent intent = new Intent(getActivity(), KeFuActivity.class);
            SendMessageBean sendMessageBean = new SendMessageBean();
            sendMessageBean.setDesc("您好,我想采购" + beanList.get(currentPosition).getGoods().getTitle() + "商品,商品ID为:" + beanList.get(currentPosition).getPid());
            sendMessageBean.setToUserName(dataBean.getEmKeFuName());
            // The agent name is stored in Preferences before KeFuActivity starts; the intent
            // itself carries no extras.
            Preferences.getInstance().setToUserName(dataBean.getEmKeFuName());
            startActivity(intent);
        } else {
            T("网络繁忙，请稍后再试");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the chat permission request is handled. Any denied entry stops with the message;
        // otherwise the agent lookup that the tap deferred now runs.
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
