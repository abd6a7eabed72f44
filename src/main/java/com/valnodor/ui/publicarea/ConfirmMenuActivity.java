/*
 * Builds an order-confirmation screen for either one goods item or a list of cart entries, both
 * passed in the launching Intent. initData asks the presenter for the default address, and
 * loadMorenAddress fills the header and requests an express fee for each row at that address
 * ("refresh"). loadExpressData and initAdapter turn each reply into a row total of unit or agent
 * price times count plus fee, and sum the rows into totalPrice. Count changes ask again with
 * "update", and chosen coupons are kept in temporaryCouponList and deducted from their row.
 * Submitting sends one add-order request per row, and loadAddOrderData collects the replies before
 * opening GetMoneyActivity.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valnodor.R;
import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.OrderTotalBean;
import com.valnodor.bean.TemporaryCouponBean;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.ui.adapter.ConfirmMenuAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.inter.OnConfirmAddAndSubListenner;
import com.valnodor.ui.inter.OnCouponsDialogListenner;
import com.valnodor.ui.publicarea.contract.ConfirmMenuContract;
import com.valnodor.ui.publicarea.presenter.ConfirmMenuPresenter;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ImageUtil;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.DialogFragment.CouponDialogFragment;
import com.valnodor.widget.TaoBaoHeader;
import com.valnodor.widget.numDialog.AppDialog;
import com.valnodor.widget.numDialog.DialogType;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The presenter answers each request through the load* callbacks of ConfirmMenuContract.View, and
 * the adapter gets this activity as its OnConfirmAddAndSubListenner for count changes.
 */
public class ConfirmMenuActivity extends BaseActivity<ConfirmMenuPresenter> implements ConfirmMenuContract.View, View.OnClickListener, OnConfirmAddAndSubListenner {

    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_confirm_menu_tijiaoId)
    TextView tijiaoTextView;
    @BindView(R.id.activity_confirm_menu_priceId)
    TextView totalTextView;
    /**
     * Rows shown by the adapter; the same list instance is handed to the adapter, so it is cleared
     * and appended in place, and its indices are the positions used by updatePosition and the
     * coupon records.
     */
    private List<GoodsDetailBean.DataBean> beanList;
    private ConfirmMenuAdapter confirmMenuAdapter;
    private View headerView;
    /**
     * String form of the address pid; it stays null until an address loads, and submitOrder
     * refuses to send while it is empty, then parses it with Long.valueOf.
     */
    private String addressId;
    /**
     * Intent extra that picks the row source: "projectdetail" rows carry the goods id in getPid,
     * while "shopcart" rows carry it in getGoodsId and the cart id in getPid.
     */
    private String type;
    private List<MyShopCartBean.DataBean> cartList;
    private GoodsDetailBean.DataBean detailDataBean;
    private boolean isWorry;
    private double totalPrice = 0.00;
    /**
     * Counts add-order replies during one submit; the reply with count n is matched to row n-1, so
     * replies are taken to arrive in request order.
     */
    AtomicInteger inc = new AtomicInteger(0);
    /**
     * Counts "refresh" express replies for cart rows; initAdapter uses count-1 as the index of the
     * cart entry to append.
     */
    private AtomicInteger cartCount = new AtomicInteger(0);
    /**
     * Row whose count change is awaiting an "update" express reply; loadExpressData applies that
     * reply to whichever row was stored here last.
     */
    private int updatePosition;
    /**
     * Sum of getFinalPrice over the add-order replies of the current submit, passed on as "total".
     */
    private double finalTotalAmount = 0.00;
    /**
     * Last address shown, kept so pull-to-refresh can reload the rows with it.
     */
    private MyAddressBean.DataBean mAddressData;
    /**
     * body, subject and passback_params are built up as comma-terminated lists during submit; the
     * trailing comma is cut off before they are passed on, while out_trade_no holds only the first
     * order number.
     */
    private String body = "";
    private String subject = "";
    private String out_trade_no = "";
    private String passback_params = "";
    /**
     * Coupons applied per row: row position, coupon id and the sum deducted; null until the first
     * coupon list arrives and set back to null whenever the rows are reloaded.
     */
    private List<TemporaryCouponBean> temporaryCouponList;

    /**
     * Starts the screen with no extras; without a "type" extra initGoodsOrShopCartData adds no
     * rows.
     */
    public static void onStart(Context context) {
        Intent intent = new Intent(context, ConfirmMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_confirm_menu;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Sets up pull-to-refresh, the list with its address header, and the click handlers for
        // the header, the submit button and the row children.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(this);
        taoBaoHeader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taoBaoHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView is already scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads with the last address. Rows and the total are cleared first
                // because initAdapter appends to them, and the rows' coupons are dropped with
                // their records, to be chosen again.
                for (GoodsDetailBean.DataBean bean : beanList) {
                    bean.setCouponsName("");
                }
                temporaryCouponList = null;
                beanList.clear();
                totalPrice = 0.00;
                loadMorenAddress(mAddressData);
            }
        });
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(confirmMenuAdapter = new ConfirmMenuAdapter(R.layout.item_confirm_menu, beanList, this));
        headerView = LayoutInflater.from(this).inflate(R.layout.confirm_head_item, null);
        // The header holds the name, phone and address views that loadMorenAddress fills.
        confirmMenuAdapter.addHeaderView(headerView);
        RelativeLayout headerRelativeLayout = headerView.findViewById(R.id.confirm_head_item_headviewId);
        headerRelativeLayout.setOnClickListener(this);
        tijiaoTextView.setOnClickListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_confirm_menu_invoiceId:
                        Intent intent = new Intent(ConfirmMenuActivity.this, InvoiceActivity.class);
                        ConfirmMenuActivity.this.startActivityForResult(intent, StartActivityCodeUtils.REQUEST_CODE_SHOP_INVOICE);
                        break;
                    case R.id.item_confirm_menu_num_otherId:
                        // Count dialog limited to 1 through 99999999 and starting at the row's
                        // current count; on confirm the new count is stored and an "update" fee is
                        // requested for this row.
                        new AppDialog(ConfirmMenuActivity.this, DialogType.COUNT).setTitle("修改数量")
                                .setRightButton(new AppDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(String val) {
                                        ((TextView) view).setText(val);
                                        beanList.get(position).setNum(Integer.valueOf(val));
                                        updatePosition = position;
                                        showLoadingDialog();
                                        // The goods id sent depends on the row source, as
                                        // described for type; the reply is applied to
                                        // updatePosition in loadExpressData.
                                        if (type.equals("projectdetail")) {
                                            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                                                    "" + beanList.get(position).getPid(), beanList.get(position).getNum()
                                                    , "update");
                                        } else {
                                            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                                                    "" + beanList.get(position).getGoodsId(), beanList.get(position).getNum()
                                                    , "update");
                                        }

                                    }
                                }).setNumber(1, 99999999, beanList.get(position).getNum()).show();
                        break;
                    // Coupons are requested by the row's goods id, and the position comes back
                    // with the reply so loadListOrderCoupons knows which row the choice belongs
                    // to.
                    case R.id.item_confirm_menu_youhuiquanId:
                        if (type.equals("projectdetail")) {    //projectDetail
                            if (StringUtils.isNotEmpty("" + beanList.get(position).getPid())) {
                                showLoadingDialog();
                                mPresenter.listOrderCoupons("" + beanList.get(position).getPid(), position);
                            }
                        } else if (type.equals("shopcart")) {    //shopCardList
                            if (StringUtils.isNotEmpty("" + beanList.get(position).getGoodsId())) {
                                showLoadingDialog();
                                mPresenter.listOrderCoupons("" + beanList.get(position).getGoodsId(), position);
                            }
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // The default-address reply arrives in loadMorenAddress, which starts the whole row load.
        mPresenter.getMorenAddress(1, 1);

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_confirm_menu_tijiaoId:
                // The reply counter starts from zero so loadAddOrderData matches the first reply
                // to row 0.
                inc.set(0);
                Intent intent = new Intent(this,GetMoneyActivity.class);
                submitOrder();
                break;
            case R.id.confirm_head_item_headviewId:
                Intent intent1 = new Intent(this, SelectAddressActivity.class);
                // The current address id goes along only once one is known; a successful choice
                // returns through onActivityResult.
                if (StringUtils.isNotEmpty(addressId))
                    intent1.putExtra("addressId", addressId);
                startActivityForResult(intent1, StartActivityCodeUtils.REQUEST_CODE_SELECT_ADDRESS);
                break;
        }
    }

    private void submitOrder() {
        // Sends one add-order request per row; the replies are gathered in loadAddOrderData, which
        // opens the payment screen after the last one.
        if (StringUtils.isEmpty(addressId)) {
            T("请选择收货地址哦");
        } else {
            finalTotalAmount = 0.00;
            body = "";
            subject = "";
            out_trade_no = "";
            passback_params = "";
            Long couponId = null;
            Long cartId = null;
            // Invoice title and number are always sent as null, and the invoice type as a fixed
            // string.
            String invoicesTitle = null;
            String invoicesTitleNum = null;
            for (int i = 0; i < beanList.size(); i++) {
                long goodsId;
                Long specificationId;
                if (type.equals("projectdetail")) {
                    goodsId = beanList.get(i).getPid();
                    specificationId = beanList.get(i).getSpecificationId();
                } else {
                    goodsId = beanList.get(i).getGoodsId();
                    // For cart rows getPid is the cart entry id; cartId is not reset per row, so
                    // it holds the value of the current row.
                    cartId = beanList.get(i).getPid();
                    specificationId = beanList.get(i).getSpecificationId();
                }
                long num = beanList.get(i).getNum();
                double expressFeeTotal = beanList.get(i).getExpressFeeTotal();
                String remark = beanList.get(i).getRemark();
                if (StringUtils.isEmpty(remark)) remark = "";
                double finalTotal = beanList.get(i).getTotalPrice();
                String invoicesType = "个人";
                // A coupon id is sent only when the row shows a coupon name; reloads set every
                // name to "", so ids left from an earlier choice are not sent.
                couponId = null;
                if (StringUtils.isNotEmpty(beanList.get(i).getCouponsName())) {
                    couponId = beanList.get(i).getCouponsId();
                }
                showLoadingDialog();
                // The casts drop fractions, so a count of 3 stays 3 and an express fee of 12.5 is
                // sent as 12.
                mPresenter.getAddOrderData(goodsId, specificationId, (int) num,
                        (int) expressFeeTotal, Long.valueOf(addressId), remark, finalTotal,
                        invoicesType, invoicesTitle, invoicesTitleNum, couponId, cartId);
            }
        }
    }

    @Override
    public void loadMorenAddress(MyAddressBean.DataBean dataBean) {
        hideLoadingDialog();
        mPtrClassicFrameLayout.refreshComplete();
        if (headerView == null || dataBean == null) {
            hideLoadingDialog();
        } else {
            mAddressData = dataBean;
            // Each load counts cart express replies from zero, and takes express replies again
            // after an earlier failure.
            cartCount.set(0);
            isWorry = false;
            TextView nameTextView = headerView.findViewById(R.id.confirm_head_item_nameId);
            TextView mobileTextView = headerView.findViewById(R.id.confirm_head_item_mobileId);
            TextView addressTextView = headerView.findViewById(R.id.confirm_head_item_addressId);
            addressId = dataBean.getPid() + "";
            nameTextView.setText(dataBean.getName());
            mobileTextView.setText(dataBean.getPhone());
            addressTextView.setText(dataBean.getAddress());
            // An isDefault of 1 draws the default marker to the right of the phone number; any
            // other value passes a different position string to ImageUtil.
            if (dataBean.getIsDefault() == 1) {
                ImageUtil.setTextViewDrawPos(this, mobileTextView, R.drawable.moren, "right", ContextUtils.dip2px(this, 6));
            } else {
                ImageUtil.setTextViewDrawPos(this, mobileTextView, R.drawable.moren, "zzz", ContextUtils.dip2px(this, 6));
            }
            // Rows are requested only after the address is known, because express fees are priced
            // for addressId.
            initGoodsOrShopCartData(dataBean);
        }
    }

    private void initGoodsOrShopCartData(MyAddressBean.DataBean dataBean) {
        // The row source is read from the Intent on every load, so a reload rebuilds the same rows
        // from the same extras.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        if (StringUtils.isNotEmpty(type) && type.equals("projectdetail")) {  //projectDetail
            detailDataBean = (GoodsDetailBean.DataBean) intent.getSerializableExtra("shopdetaildata");
            showLoadingDialog();
            // A single "refresh" request for the one goods item; its reply goes through
            // loadExpressData to initAdapter.
            mPresenter.getExpressByAddress(addressId, "" + detailDataBean.getSpecificationId(), "" +
                    detailDataBean.getPid(), detailDataBean.getNum(), "refresh");
        }
        if (StringUtils.isNotEmpty(type) && type.equals("shopcart")) {  //shopCardList
            cartList = (List<MyShopCartBean.DataBean>) intent.getSerializableExtra("shopcartdata");
            // One "refresh" request per cart entry; initAdapter appends a row per reply and totals
            // them when the last one arrives.
            for (MyShopCartBean.DataBean bean : cartList) {
                showLoadingDialog();
                mPresenter.getExpressByAddress(addressId, "" + bean.getSpecificationId(), "" +
                        bean.getGoodsId(), bean.getNum(), "refresh");
            }
        }
    }

    @Override
    public void loadExpressData(ExpressFeeBean.DataBean dataBean, String expressType) {
        // isWorry is set on the first null express response. After that, every later express
        // response is dropped until loadMorenAddress loads the rows again.
        if (isWorry) return;
        if (dataBean == null) {
            isWorry = true;
            hideLoadingDialog();
        } else {
            // "update" replies recompute one row; for example a count of 3 at price 10 with a fee
            // of 5 gives 35, and a recorded coupon of 8 brings it to 27.
            if (expressType.equals("update")) {
                hideLoadingDialog();
                GoodsDetailBean.DataBean updateBean = beanList.get(updatePosition);
                if (StringUtils.isNotEmpty(type) && type.equals("projectdetail")) {  //projectDetail
                    beanList.get(updatePosition).setExpressFeeTotal(dataBean.getTotalExpressFee());
                    if (UserAccountManage.isAgent(this)) {
                        beanList.get(updatePosition).setTotalPrice(dataBean.getTotalExpressFee() + updateBean.getNum() * updateBean.getAgentPrice());
                    } else {
                        beanList.get(updatePosition).setTotalPrice(dataBean.getTotalExpressFee() + updateBean.getNum() * updateBean.getPrice());
                    }
                } else {
                    beanList.get(updatePosition).setExpressFeeTotal(dataBean.getTotalExpressFee());
                    if (UserAccountManage.isAgent(this)) {
                        beanList.get(updatePosition).setTotalPrice(dataBean.getTotalExpressFee() + updateBean.getNum() * updateBean.getGoods().getAgentPrice());
                    } else {
                        beanList.get(updatePosition).setTotalPrice(dataBean.getTotalExpressFee() + updateBean.getNum() * updateBean.getGoods().getPrice());
                    }
                }
                // A coupon recorded for this row stays applied, so its sum is deducted again.
                if (temporaryCouponList != null) {
                    for (TemporaryCouponBean coupon : temporaryCouponList) {
                        if (coupon.getShopPosition() == updatePosition) {
                            beanList.get(updatePosition).setTotalPrice(beanList.get(updatePosition).getTotalPrice() - coupon.getSum());
                        }
                    }
                }
                // The grand total is summed again from all rows, so the update cannot leave an
                // older row total counted.
                totalPrice = 0.00;
                for (GoodsDetailBean.DataBean dataBean1 : beanList) {
                    totalPrice += dataBean1.getTotalPrice();
                }
                confirmMenuAdapter.notifyDataSetChanged();
                totalTextView.setText("" + totalPrice);
            } else {
                if (StringUtils.isNotEmpty(type) && type.equals("projectdetail")) {  //projectDetail
                    hideLoadingDialog();
                }
                if (StringUtils.isNotEmpty(type) && type.equals("shopcart")) {  //shopCardList
                    cartCount.incrementAndGet();
                    // For carts, loading ends only when the number of replies equals the number of
                    // cart entries.
                    if (cartList.size() == cartCount.intValue()) {
                        hideLoadingDialog();
                    }
                }
                initAdapter(dataBean);
            }
        }
    }

    private void initAdapter(ExpressFeeBean.DataBean expressData) {
        // Row total is price times count plus fee, using the agent price when UserAccountManage
        // says the user is an agent; price 20, count 2 and fee 6 give 46.
        if (StringUtils.isNotEmpty(type) && type.equals("projectdetail")) {  //projectDetail
            if (detailDataBean != null) {
                detailDataBean.setType(type);
                detailDataBean.setExpressFeeTotal(expressData.getTotalExpressFee());
                if (UserAccountManage.isAgent(this)) {
                    detailDataBean.setTotalPrice(detailDataBean.getAgentPrice() * detailDataBean.getNum() + expressData.getTotalExpressFee());
                }else {
                    detailDataBean.setTotalPrice(detailDataBean.getPrice() * detailDataBean.getNum() + expressData.getTotalExpressFee());
                }
                beanList.add(detailDataBean);
                confirmMenuAdapter.setNewData(beanList);
            }
            // The single row's total becomes the grand total directly.
            totalPrice = detailDataBean.getTotalPrice();
            totalTextView.setText("" + totalPrice);
        }
        if (StringUtils.isNotEmpty(type) && type.equals("shopcart")) {  //shopCardList
            // express fee responses arrive one per cart item, in order
            int cartndex = cartCount.intValue() - 1;
            cartList.get(cartndex).setType(type);
            cartList.get(cartndex).setExpressFeeTotal(expressData.getTotalExpressFee());
            beanList.add(cartList.get(cartndex));
            // Totals are computed only after the last cart reply; beanList.get(i) and
            // cartList.get(i) are the same objects here because rows were appended from cartList
            // in index order.
            if (cartCount.intValue() == cartList.size()) {
                for (int i = 0; i < cartList.size(); i++) {
                    if (UserAccountManage.isAgent(this)) {
                        beanList.get(i).setTotalPrice(cartList.get(i).getNum() * cartList.get(i).getGoods().getAgentPrice() + cartList.get(i).getExpressFeeTotal());
                    }else {
                        beanList.get(i).setTotalPrice(cartList.get(i).getNum() * cartList.get(i).getGoods().getPrice() + cartList.get(i).getExpressFeeTotal());
                    }
                    // totalPrice is added to here, not reset, so callers set it to zero before a
                    // reload, as pull-to-refresh and onActivityResult do.
                    totalPrice += beanList.get(i).getTotalPrice();
                }
                totalTextView.setText("" + totalPrice);
                confirmMenuAdapter.setNewData(beanList);
            }
        }
    }

    @Override
    public void loadListOrderCoupons(List<MyCouponsBean.DataBean> list, int position) {
        // A null list and an empty list each end with a message; otherwise the list is filtered
        // against coupons already used.
        hideLoadingDialog();
        if (list == null) {
            T("请求错误,请稍后再试");
        } else if (list.size() == 0) {
            T("暂无满足条件的优惠券可用");
        } else {
            if (temporaryCouponList == null) {
                temporaryCouponList = new ArrayList<TemporaryCouponBean>();
            }
            // drop coupons already applied to other items
            for (int i = list.size() - 1; i >= 0; i--) {
                for (int j = 0; j < temporaryCouponList.size(); j++) {
                    if (list.get(i).getPid() == temporaryCouponList.get(j).getCouponId() &&
                            temporaryCouponList.get(j).getShopPosition() != position) {
                        list.remove(i);
                        break;
                    }
                }
            }
            // newList refers to the same filtered list, so the emptiness check sees the removals.
            List<MyCouponsBean.DataBean> newList = list;
            if (newList == null || newList.size() == 0) {
                T("暂无满足条件的优惠券可用");
                return;
            }
            // The dialog gets a copy of the filtered list and the row position, and reports back
            // the row and the index chosen.
            CouponDialogFragment couponDialogFragment = CouponDialogFragment.newInstance(new ArrayList<MyCouponsNewBean.DataBean.CanUseBean>(list), position);
            couponDialogFragment.setOnCouponsDialogListenner(new OnCouponsDialogListenner() {
                @Override
                public void couponsDialogListenner(int fromPosition, int position) {
                    // Inside the callback, position is the index in newList, not the row.
                    beanList.get(fromPosition).setCouponsName(newList.get(position).getCouponType());
                    beanList.get(fromPosition).setCouponsId(newList.get(position).getPid());
                    // Any coupon already on this row is undone first: with a row at 50 and an
                    // earlier coupon of 5 it goes back from 45 to 50, and the grand total rises by
                    // 5.
                    for (int i = temporaryCouponList.size() - 1; i >= 0; i--) {
                        if (temporaryCouponList.get(i).getShopPosition() == fromPosition) {
                            beanList.get(fromPosition).setTotalPrice(beanList.get(fromPosition).getTotalPrice() + temporaryCouponList.get(i).getSum());
                            totalPrice += temporaryCouponList.get(i).getSum();
                            temporaryCouponList.remove(i);
                        }
                    }
                    TemporaryCouponBean temporaryCouponBean = new TemporaryCouponBean();
                    temporaryCouponBean.setShopPosition(fromPosition);
                    temporaryCouponBean.setCouponId(newList.get(position).getPid());
                    temporaryCouponBean.setSum(newList.get(position).getSum());
                    // The new coupon's sum is then taken from the row and the grand total; a
                    // coupon of 10 brings that row from 50 to 40.
                    beanList.get(fromPosition).setTotalPrice(beanList.get(fromPosition).getTotalPrice() - temporaryCouponBean.getSum());
                    temporaryCouponList.add(temporaryCouponBean);
                    totalPrice -= newList.get(position).getSum();
                    totalTextView.setText("" + totalPrice);
                    confirmMenuAdapter.notifyDataSetChanged();
                    couponDialogFragment.dismiss();
                }
            });
            couponDialogFragment.show(getFragmentManager(), "COUPON");
        }
    }

    @Override
    public void loadOrderTotalData(OrderTotalBean orderTotalBean) {
        hideLoadingDialog();
    }

    @Override
    public void loadAddOrderData(OrderBean.DataBean dataBean) {
        if (dataBean == null) {
            hideLoadingDialog();
        } else {
            inc.incrementAndGet();
            if (type.equals("projectdetail")) {
                // Project rows add their description to body and title to subject; cart rows add
                // only the goods title, so body stays empty and its extra is left out.
                body += beanList.get(inc.intValue() - 1).getDescript() + ",";
                subject += beanList.get(inc.intValue() - 1).getTitle() + ",";
            } else {
                subject += beanList.get(inc.intValue() - 1).getGoods().getTitle() + ",";
            }
            finalTotalAmount += dataBean.getFinalPrice();
            passback_params += dataBean.getOrderNum() + ",";
            if (inc.intValue() == 1) {
                out_trade_no += dataBean.getOrderNum();
            }

            // After the last reply the trailing commas are cut, so "A,B," is passed as "A,B", and
            // the counter goes back to zero for a later submit.
            if (inc.intValue() == beanList.size()) {
                hideLoadingDialog();
                Intent intent = new Intent(this, GetMoneyActivity.class);
                intent.putExtra("total", finalTotalAmount);
                if (body.length() != 0)
                    intent.putExtra("body", StringUtils.isNotEmpty(body) ? body.substring(0, body.length() - 1) : "");
                if (subject.length() != 0)
                    intent.putExtra("subject", StringUtils.isNotEmpty(subject) ? subject.substring(0, subject.length() - 1) : "");
                if (passback_params.length() != 0)
                    intent.putExtra("passback_params", StringUtils.isNotEmpty(passback_params) ? passback_params.substring(0, passback_params.length() - 1) : "");
                intent.putExtra("out_trade_no", out_trade_no);
                startActivity(intent);
                inc.set(0);
            }
        }
    }

    @Override
    public void loadAlipayPreData(PayInfoBean.DataBean dataBean) {
        hideLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. REQUEST_CODE_SHOP_INVOICE has no case here, so its
        // result is not used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityCodeUtils.REQUEST_CODE_SELECT_ADDRESS:
                    // A newly chosen address clears the rows, their coupons and totals and reloads
                    // everything through loadMorenAddress, because express fees are requested per
                    // address.
                    MyAddressBean.DataBean dataBean = (MyAddressBean.DataBean) data.getSerializableExtra("databean");
                    for (GoodsDetailBean.DataBean bean : beanList) {
                        bean.setCouponsName("");
                    }
                    temporaryCouponList = null;
                    beanList.clear();
                    totalPrice = 0.00;
                    showLoadingDialog();
                    loadMorenAddress(dataBean);
                    break;
            }
        }
    }

    @Override
    public void confirmAddListenner(int position, String type) {

        updatePosition = position;
        showLoadingDialog();
        if (type.equals("projectdetail")) {
            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                    "" + beanList.get(position).getPid(), beanList.get(position).getNum()
                    , "update");
        } else {
            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                    "" + beanList.get(position).getGoodsId(), beanList.get(position).getNum()
                    , "update");
        }
    }

    @Override
    public void confirmSubListenner(int position, String type) {

        updatePosition = position;
        showLoadingDialog();
        if (type.equals("projectdetail")) {
            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                    "" + beanList.get(position).getPid(), beanList.get(position).getNum()
                    , "update");
        } else {
            mPresenter.getExpressByAddress(addressId, "" + beanList.get(position).getSpecificationId(),
                    "" + beanList.get(position).getGoodsId(), beanList.get(position).getNum()
                    , "update");
        }
    }
}
