/*
 * Drives an order-confirmation screen. Goods from the intent extra "data" fill a list, with a
 * header that shows the shipping address and a footer for delivery way, tax choice, coupon and
 * remark. initData asks the presenter for the default address. Each address result requests the
 * express fee, and each fee result clears the coupon and redraws the total. Changing the delivery
 * way or the tax type also reloads the coupon list. These handlers share one ConfirmMenuHandleBean
 * that holds address, delivery way, fee and coupon, and getFinallyPrice reads it for each total
 * shown or submitted.
 */
package com.valnodor.ui.publicarea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valnodor.R;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.GoodsInfosBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.ui.adapter.ConfirmMenuNewAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.inter.OnCouponsDialogListenner;
import com.valnodor.ui.publicarea.contract.ConfirmMenuNewContract;
import com.valnodor.ui.publicarea.presenter.ConfirmMenuNewPresenter;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ImageUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.ChoosePaymentDialog;
import com.valnodor.widget.DialogFragment.CouponDialogFragment;
import com.valnodor.widget.SendTypeDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmMenuNewActivity extends BaseActivity<ConfirmMenuNewPresenter>
        implements ConfirmMenuNewContract.View, View.OnClickListener {

    //选择含税
    static int CHOOSE_TAX = 1;
    //选择不含税
    static int CHOOSE_NO_TAX = 0;

    /**
     * Set once the tax dialog returns a choice; while it is false and the tax row is visible, the
     * submit click stops with a prompt.
     */
    boolean isChoosePaymentType = false;
    /**
     * Starts as taxed, but it only changes prices and requests when
     * confirmMenuHandleBean.hasTaxRate is also true, since every check pairs the two.
     */
    int chooseTaxType = CHOOSE_TAX;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_confirm_menu_tijiaoId)
    TextView tijiaoTextView;

    @BindView(R.id.activity_confirm_menu_priceId)
    TextView totalTextView;

    /**
     * Footer row that opens the tax dialog. It is shown only when the goods carry a tax rate, and
     * only then is the tax choice required before submit.
     */
    View mHaxTaxLayout;
    View mTitleChooseTax;
    TextView mValueChooseTax;
    View mHintChooseTax;
    RelativeLayout sendTypeItem;
    RelativeLayout couponTypeItem;
    TextView couponTextView;

    TextView sendTypeTextView;
    TextView expressFeeTextView;
    EditText remarkEditText;
    private View footView;

    private ConfirmMenuNewAdapter confirmMenuNewAdapter;
    /**
     * Same list instance the adapter holds, so goods added here appear after notifyDataSetChanged.
     */
    private List<ConfirmMenuHandleBean.GoodsBean> beanList;

    /**
     * Read from the intent in initData; it is the order state that every handler writes to and
     * getFinallyPrice reads.
     */
    private ConfirmMenuHandleBean confirmMenuHandleBean;
    private View headerView;
    private SendTypeDialog sendTypeDialog;
    private ChoosePaymentDialog mPaymentDialog;
    /**
     * Rebuilt each time a coupon list arrives; until the first one arrives it is null and the
     * coupon row click does nothing.
     */
    CouponDialogFragment couponDialogFragment;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void onStart(Context context) {
        Intent intent = new Intent(context, ConfirmMenuNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_confirm_menu_new;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Creates the list the adapter is built on, before initData adds the goods to it.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        confirmMenuNewAdapter = new ConfirmMenuNewAdapter(R.layout.item_confirm_menu_new, beanList);
        mRecyclerView.setAdapter(confirmMenuNewAdapter);
        tijiaoTextView.setOnClickListener(this);

        // Header and footer are inflated here and handed to the adapter, so their child views are
        // looked up from these views rather than through the bound fields.
        headerView = LayoutInflater.from(this).inflate(R.layout.confirm_head_item, null);
        RelativeLayout headerRelativeLayout = headerView.findViewById(R.id.confirm_head_item_headviewId);
        headerRelativeLayout.setOnClickListener(this);
        footView = LayoutInflater.from(this).inflate(R.layout.confirm_foot_item, null);
        confirmMenuNewAdapter.addHeaderView(headerView);
        confirmMenuNewAdapter.addFooterView(footView);

        mHaxTaxLayout = footView.findViewById(R.id.payment_type_itemId);
        mTitleChooseTax = footView.findViewById(R.id.title_peisongId);
        mValueChooseTax = footView.findViewById(R.id.value_expressId);
        mHintChooseTax = footView.findViewById(R.id.payment_typeId_hint);
        sendTypeItem = footView.findViewById(R.id.send_type_itemId);
        couponTypeItem = footView.findViewById(R.id.coupon_type_itemId);
        couponTextView = footView.findViewById(R.id.couponId);
        remarkEditText = footView.findViewById(R.id.remarkId);
        sendTypeItem.setOnClickListener(this);
        couponTypeItem.setOnClickListener(this);
        sendTypeTextView = footView.findViewById(R.id.send_typeId);
        expressFeeTextView = footView.findViewById(R.id.expressId);

        setRecycleviewSpace();
        sendTypeDialog = new SendTypeDialog();
        mPaymentDialog = new ChoosePaymentDialog();
        // Stores the chosen position as the delivery way. Positions 1 to 3 set a label and other
        // positions leave it unchanged; the coupon list and the fee for the current address are
        // then requested again.
        sendTypeDialog.setOnSelectedItemListenner(new SendTypeDialog.onSelectedItemListenner() {
            @Override
            public void selectedItemListenner(int postion) {
                if (confirmMenuHandleBean != null) {
                    confirmMenuHandleBean.setDeliverWay(postion);
                }
                if (postion == 1) {
                    sendTypeTextView.setText("快递");
                } else if (postion == 2) {
                    sendTypeTextView.setText("物流到付");
                } else if (postion == 3) {
                    sendTypeTextView.setText("自提");
                }
                //当用户重新选择配送方式后，需要重新选择优惠券
                if (confirmMenuHandleBean.getCouponsId() != 0) {
                    T("请重新选择优惠券");
                }
                //背后，重新加载优惠券的数据
                loadCouponsData();
                //每切换一次，计算一次配送费用
                loadTotalExpressPrice(confirmMenuHandleBean.getAddressId(), confirmMenuHandleBean.getDeliverWay());
            }
        });

        mHaxTaxLayout.setOnClickListener(v -> {
            mPaymentDialog.show(getSupportFragmentManager(), "SHOW_PAYMENT");
        });

        // Position 1 means taxed and any other value means untaxed. The chosen coupon is cleared,
        // and the coupons reload once the new tax type is set, because the query depends on it.
        mPaymentDialog.setOnSelectedItemListenner((position) -> {
            // Marks the tax question answered, which lets submit pass its tax check.
            isChoosePaymentType = true;
            mHintChooseTax.setVisibility(View.INVISIBLE);
            if (confirmMenuHandleBean.getCouponsId() != 0) {
                T("请重新选择优惠券");
            }
            // Clears the coupon before the totals below are computed, so the new total never
            // includes it.
            clearOderCouponsNewList();
            //如果是选择含税，同时设置选中商品
            if (position == 1) {
                mValueChooseTax.setText("订单含税");
                chooseTaxType = CHOOSE_TAX;
                totalTextView.setText(getFinallyPrice(true) + "(含税)");
                refreshSingleItem(true);
            } else {
                mValueChooseTax.setText("订单不含税");
                chooseTaxType = CHOOSE_NO_TAX;
                totalTextView.setText(getFinallyPrice(false) + "");
                refreshSingleItem(false);
            }
            loadCouponsData();
        });
    }

    /**
     * Sets needShowTaxRate on every item the adapter holds, then redraws the whole list rather
     * than single rows.
     */
    private void refreshSingleItem(boolean needShowTaxRate) {
        List<ConfirmMenuHandleBean.GoodsBean> data = confirmMenuNewAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ConfirmMenuHandleBean.GoodsBean goodsBean = data.get(i);
            goodsBean.needShowTaxRate = needShowTaxRate;
        }
        confirmMenuNewAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a 10dp gap above the item at adapter position 1 only; every other position keeps the
     * default offsets.
     */
    private void setRecycleviewSpace() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // getChildAdapterPosition returns a negative value for views with no adapter
                // position, such as ones being removed, and those get no offset.
                if (position < 0) {
                    return;
                }
                if (position == 1) {
                    outRect.top = ContextUtils.dip2px(ConfirmMenuNewActivity.this, 10);
                }
            }
        });
    }

    @Override
    public void initData() {
        // This loading dialog is hidden by loadMorenAddress on a null address, or later by the fee
        // result.
        showLoadingDialog();
        confirmMenuHandleBean = (ConfirmMenuHandleBean) getIntent().getSerializableExtra("data");
        beanList.addAll(confirmMenuHandleBean.getGoodsBeans());
        confirmMenuNewAdapter.notifyDataSetChanged();
        // The tax row appears only when the goods carry a tax rate.
        mHaxTaxLayout.setVisibility(confirmMenuHandleBean.hasTaxRate ? View.VISIBLE : View.GONE);
        mPresenter.getMorenAddress(1, 1);
    }

    /**
     * Requests the coupons usable for the current goods; the result arrives in
     * loadListOrderCouponsNew. For example, hasTaxRate false with chooseTaxType still CHOOSE_TAX
     * gives 0, and the untaxed total is sent.
     */
    private void loadCouponsData() {
        showLoadingDialog();
        // 1 only when the goods carry a tax rate and taxed is chosen, otherwise 0. The price sent
        // is the total of that same tax type.
        int taxTyle = confirmMenuHandleBean.hasTaxRate&&chooseTaxType == CHOOSE_TAX ? 1 : 0;
        mPresenter.getListOrderCouponsNew(getGoodsInfos(), taxTyle, "" + getFinallyPrice(taxTyle == 1));
    }

    /**
     * Reached from the presenter and from onActivityResult. It stores the address id, fills the
     * header and requests the fee. A null address only hides the dialog and keeps the previous
     * address id.
     */
    @Override
    public void loadMorenAddress(MyAddressBean.DataBean dataBean) {
        if (headerView == null || dataBean == null) {
            hideLoadingDialog();
            return;
        }

        confirmMenuHandleBean.setAddressId(dataBean.getPid());

        TextView nameTextView = headerView.findViewById(R.id.confirm_head_item_nameId);
        TextView mobileTextView = headerView.findViewById(R.id.confirm_head_item_mobileId);
        TextView addressTextView = headerView.findViewById(R.id.confirm_head_item_addressId);

        nameTextView.setText(dataBean.getName());
        mobileTextView.setText(dataBean.getPhone());
        addressTextView.setText(dataBean.getAddress());

        // Only an isDefault of 1 passes "right" as the drawable position beside the phone number.
        if (dataBean.getIsDefault() == 1) {
            ImageUtil.setTextViewDrawPos(this, mobileTextView, R.drawable.moren, "right", ContextUtils.dip2px(this, 6f));
        } else {
            ImageUtil.setTextViewDrawPos(this, mobileTextView, R.drawable.moren, "zzz", ContextUtils.dip2px(this, 6f));
        }

        //当前地址选中了
        loadTotalExpressPrice(dataBean.getPid(), confirmMenuHandleBean.getDeliverWay());
    }

    /**
     * Sends goods id, count and specification id as a JSON list for the fee query, with no prices,
     * unlike getGoodsInfos. The result arrives in loadExpressNewData.
     */
    private void loadTotalExpressPrice(long addressId, int deliverway) {

        List<GoodsInfosBean> list = new ArrayList<>();

        for (ConfirmMenuHandleBean.GoodsBean bean : confirmMenuHandleBean.getGoodsBeans()) {

            GoodsInfosBean goodsInfosBean = new GoodsInfosBean();
            goodsInfosBean.setGoodsId(bean.getGoodsId());
            goodsInfosBean.setNum(bean.getNum());
            goodsInfosBean.setSpecificationId(bean.getSpecificationId());
            list.add(goodsInfosBean);
        }

        showLoadingDialog();
        mPresenter.getExpressByAddressNew(addressId, new Gson().toJson(list), deliverway);
    }


    @Override
    public void loadListOrderCouponsNew(List<MyCouponsNewBean.DataBean.CanUseBean> list) {
        hideLoadingDialog();
        couponDialogFragment = CouponDialogFragment.newInstance(list, 0);
        couponDialogFragment.setOnCouponsDialogListenner(new OnCouponsDialogListenner() {
            @Override
            public void couponsDialogListenner(int fromPosition, int position) {
                //选中了优惠券
                couponTextView.setText(list.get(position).getDescript() + ",优惠:" + list.get(position).getSum());
                confirmMenuHandleBean.setCouponsName(list.get(position).getDescript());
                confirmMenuHandleBean.setCouponsId(list.get(position).getPid());
                // This sum becomes the amount getFinallyPrice subtracts. With fee 10, taxed total
                // 100 and a coupon of 20, the label shows 90.0(含税).
                confirmMenuHandleBean.setCouponsPrice(NumberUtils.object2BigDecimal(list.get(position).getSum()));
                //重新计算最总的价格
                if (confirmMenuHandleBean.hasTaxRate&&chooseTaxType == CHOOSE_TAX) {
                    totalTextView.setText(getFinallyPrice(true) + "(含税)");
                } else {
                    totalTextView.setText(getFinallyPrice(false) + "");
                }
                if(couponDialogFragment != null){
                    couponDialogFragment.dismiss();
                }
            }
        });
        // A null or empty list disables the coupon row; otherwise the row is enabled and shows a
        // prompt to pick a coupon.
        if (list == null || list.size() == 0) {
            couponTextView.setText("暂无可用优惠券");
            couponTypeItem.setEnabled(false);
            return;
    }
        couponTypeItem.setEnabled(true);
        couponTextView.setText("请选择需要的满减优惠券");
    }

    /**
     * Resets name, id and price. getFinallyPrice ignores the coupon when the name is empty or the
     * id is 0, so the discount stops counting at once.
     */
    private void clearOderCouponsNewList() {
        //清空选中的优惠劵信息
        confirmMenuHandleBean.setCouponsName("");
        confirmMenuHandleBean.setCouponsId(0);
        confirmMenuHandleBean.setCouponsPrice(NumberUtils.object2BigDecimal(0));
    }

    //最终付款的价格
    private double getFinallyPrice(boolean isTaxRate) {
        // Adds fee and the taxed or untaxed goods total, and subtracts the coupon price only when
        // a coupon name is set and its id is not 0, then rounds with CalculateUtil.formatDouble2.
        // For example, fee 12.5, goods 88 and coupon 10 give 90.5.
        BigDecimal totalFeeExpree = NumberUtils.object2BigDecimal(confirmMenuHandleBean.getExpressFeeTotal());

        BigDecimal totalPrice;
        if (isTaxRate) {
            totalPrice = confirmMenuHandleBean.getAllTotalPriceWithTax();
        } else {
            totalPrice = confirmMenuHandleBean.getAllTotalPrice();
        }

        if (StringUtils.isNotEmpty(confirmMenuHandleBean.getCouponsName()) && confirmMenuHandleBean.getCouponsId() != 0) {
            return CalculateUtil.formatDouble2(totalFeeExpree.add(totalPrice).subtract(confirmMenuHandleBean.getCouponsPrice()).doubleValue());
        } else {
            return CalculateUtil.formatDouble2(totalFeeExpree.add(totalPrice).doubleValue());
        }
    }

    @Override
    public void loadAddOrderDataNew(OrderBean.DataBean dataBean) {
        hideLoadingDialog();
        if(dataBean == null){
            ToastUtils.showToast("请求失败");
            return;
        }
        hideLoadingDialog();
        double total = dataBean.getFinalPrice();
        String body = "";
        String subject = "";
        String passback_params= dataBean.getOrderNum();
        String out_trade_no= dataBean.getOrderNum();

        // Joins specification names into body and titles into subject, with commas between items
        // and none after the last; for two goods "A" and "B" the subject is "A,B".
        for (int i = 0; i < confirmMenuHandleBean.getGoodsBeans().size(); i++) {
            if (i == confirmMenuHandleBean.getGoodsBeans().size() - 1) {
                body += confirmMenuHandleBean.getGoodsBeans().get(i).getSpecificationName();
                subject += confirmMenuHandleBean.getGoodsBeans().get(i).getTitle();
            } else {
                body += confirmMenuHandleBean.getGoodsBeans().get(i).getSpecificationName() + ",";
                subject += confirmMenuHandleBean.getGoodsBeans().get(i).getTitle() + ",";
            }
        }

        Intent intent = new Intent(this, GetMoneyActivity.class);
        intent.putExtra("total",total);
        intent.putExtra("body",body);
        intent.putExtra("subject",subject);
        intent.putExtra("passback_params",passback_params);
        intent.putExtra("out_trade_no",out_trade_no);
        startActivity(intent);
    }

    @Override
    public void loadAddOrderDataNewError(Throwable throwable) {
        hideLoadingDialog();
    }

    /**
     * A null result leaves the fee at 0. Either way the loading dialog is hidden. Any chosen coupon
     * is dropped whenever a fee arrives, and the total is shown again without it.
     */
    @Override
    public void loadExpressNewData(ExpressFeeBean.DataBean dataBean) {
        // A null result keeps the fee at 0, which is still stored and used by later totals and by
        // submitOrder.
        double expressFee = 0;
        hideLoadingDialog();
        if (dataBean != null) {
            expressFee = dataBean.getTotalExpressFee();
        }
        clearOderCouponsNewList();
        expressFeeTextView.setText("费用￥ " + expressFee);
        confirmMenuHandleBean.setExpressFeeTotal(expressFee);

        if (confirmMenuHandleBean.hasTaxRate&&chooseTaxType == CHOOSE_TAX) {
            totalTextView.setText(getFinallyPrice(true) + "(含税)");
        } else {
            totalTextView.setText(getFinallyPrice(false) + "");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_head_item_headviewId:
                Intent intent = new Intent(this, SelectAddressActivity.class);
                // An address id of 0 means no address is set yet, so no "addressId" extra is sent.
                if (confirmMenuHandleBean.getAddressId() != 0) {
                    intent.putExtra("addressId", confirmMenuHandleBean.getAddressId() + "");
                }
                // REQUEST_CODE_SELECT_ADDRESS must match the case in onActivityResult.
                startActivityForResult(intent, StartActivityCodeUtils.REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.send_type_itemId:
                if (sendTypeDialog == null) {
                    break;
                }
                sendTypeDialog.show(getSupportFragmentManager(), "SEND_TYPE");
                break;
            case R.id.coupon_type_itemId:
                if (couponDialogFragment == null) {
                    break;
                }
                // This dialog uses the platform fragment manager, while the delivery and tax
                // dialogs use the support one.
                couponDialogFragment.show(getFragmentManager(), "COUPON_TAG");
                break;
            case R.id.activity_confirm_menu_tijiaoId:
                // Current position 0 is taken as no delivery way chosen yet.
                if (sendTypeDialog != null && sendTypeDialog.getCurrentPosition() == 0) {
                    T("请选择配送方式");
                    return;
                }
                // The tax choice is required only when the tax row is visible, that is when the
                // goods carry a tax rate.
                if (!isChoosePaymentType && mHaxTaxLayout.getVisibility() == View.VISIBLE) {
                    T("请选择是否含税");
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Serializes each item with agent prices when the account is an agent, or regular prices
     * otherwise. Each price is formatted by NumberUtils.moneyformat2 and parsed back as a float,
     * and Float.parseFloat throws NumberFormatException if that string is not numeric.
     */
    private String getGoodsInfos() {
        List<GoodsInfosBean> goodsInfoList = new ArrayList<>();
        for (ConfirmMenuHandleBean.GoodsBean bean : confirmMenuHandleBean.getGoodsBeans()) {

            GoodsInfosBean goodsInfosBean = new GoodsInfosBean();
            goodsInfosBean.setGoodsId(bean.getGoodsId());
            goodsInfosBean.setNum(bean.getNum());
            if (UserAccountManage.isAgent(this)) {
                goodsInfosBean.price = Float.parseFloat(NumberUtils.moneyformat2(bean.getAgentPrice()));
                goodsInfosBean.priceWithTax = Float.parseFloat(NumberUtils.moneyformat2(bean.getAgentPriceWithTax()));
            } else {
                goodsInfosBean.price = Float.parseFloat(NumberUtils.moneyformat2(bean.getPrice()));
                goodsInfosBean.priceWithTax = Float.parseFloat(NumberUtils.moneyformat2(bean.getPriceWithTax()));
            }

            goodsInfosBean.setSpecificationId(bean.getSpecificationId());
            goodsInfoList.add(goodsInfosBean);
        }

        return new Gson().toJson(goodsInfoList);
    }

    /**
     * Collects cart ids only when the order type is 1; otherwise Gson sends an empty JSON array
     * "[]". The last argument is 1 exactly when finalTotal was computed with tax.
     */
    private void submitOrder() {
        List<String> cartIdsList = new ArrayList<>();
        for (ConfirmMenuHandleBean.GoodsBean bean : confirmMenuHandleBean.getGoodsBeans()) {
            if (confirmMenuHandleBean.getType() == 1) {
                cartIdsList.add(bean.getCartId() + "");
            }
        }
        String goodsInfos = getGoodsInfos();
        String cartIdsInfos = new Gson().toJson(cartIdsList);
        double expressFeeTotal = confirmMenuHandleBean.getExpressFeeTotal();
        long addressId = confirmMenuHandleBean.getAddressId();
        String remark = remarkEditText.getText().toString();
        double finalTotal = getFinallyPrice(confirmMenuHandleBean.hasTaxRate&&chooseTaxType==CHOOSE_TAX);
        // The invoice type is always sent as this fixed value.
        String invoicesType = "个人";
        int deliverWay = confirmMenuHandleBean.getDeliverWay();
        long couponId = confirmMenuHandleBean.getCouponsId();
        showLoadingDialog();
        mPresenter.getAddOrderDataNew(goodsInfos, expressFeeTotal, addressId, remark, finalTotal, invoicesType, deliverWay, couponId, cartIdsInfos,
                confirmMenuHandleBean.hasTaxRate&&chooseTaxType==CHOOSE_TAX ? 1 : 0);
    }


    @Override
    public void onRetry() {

    }

    /**
     * Handles only a RESULT_OK from address selection. The dialog shown here is hidden by
     * loadMorenAddress on a null address, or later by the fee result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case StartActivityCodeUtils.REQUEST_CODE_SELECT_ADDRESS:
                    MyAddressBean.DataBean databean = (MyAddressBean.DataBean) data.getSerializableExtra("databean");
                    showLoadingDialog();
                    loadMorenAddress(databean);
                    break;
            }
        }
    }
}
