/*
 * Collects a refund request for an order: the refund type, a reason and an amount, with the amount
 * prefilled and capped by the price passed in. The type comes from ReturnGoodsDialog, whose
 * callback stores "1" or "2" in mType and sets the matching label. apply checks the amount and the
 * type, then posts orderNum, type, reason and amount as a map, and closes the screen when the
 * request succeeds. The orderNum and tuihuoPrice extras are read from the starting intent each
 * time they are needed.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.R;
import com.valnodor.bean.my.ReturnApllyBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.DialogFragment.ReturnGoodsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReturnGoodsDetaillActivity extends BaseActivity {
    @BindView(R.id.tuikuanjineId)
    TextView tuikuanAmount;
    @BindView(R.id.select_return_typeId)
    TextView returnTypeTextView;
    @BindView(R.id.activity_return_goods_detail_reasonId)
    EditText reasonEditText;
    @BindView(R.id.activity_return_goods_detail_amountId)
    EditText amountEditText;
    /**
     * Type code reported by the dialog; it is empty until the user makes a choice, and apply stops
     * with a prompt while it is empty.
     */
    private String mType;
    MyApi mMyApi;
    ReturnGoodsDialog returnGoodsDialog;

    /**
     * Stores the order number, the price cap and the position as intent extras.
     */
    public static void start(Context context, String orderNum,double tuihuoPrice,int position) {
        Intent intent = new Intent(context, ReturnGoodsDetaillActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("tuihuoPrice",tuihuoPrice);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_return_goods_detaill;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // A missing price defaults to 0, so the field shows "0.0". Otherwise the double is turned
        // into text, for example 99.5 gives "99.5".
        double tuihuoPrice =getIntent().getDoubleExtra("tuihuoPrice",0);
        amountEditText.setText(""+tuihuoPrice);
    }

    @Override
    public void initData() {
        mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(MyService.class));
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.activity_return_goods_detail_applyId, R.id.select_return_typeId})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_return_goods_detail_applyId:
                apply();
                break;
            case R.id.select_return_typeId:
                if (returnGoodsDialog == null) {
                    returnGoodsDialog = new ReturnGoodsDialog();
                    returnGoodsDialog.setOnItemSelected(new ReturnGoodsDialog.onItemSelected() {
                        @Override
                        public void selectItem(String type) {
                            mType = type;
                            // Only "1" and "2" change the label; any other value is stored in
                            // mType but leaves the label as it was.
                            if (type.equals("1")) {
                                returnTypeTextView.setText("仅退款");
                            } else if (type.equals("2")) {
                                returnTypeTextView.setText("退货退款");
                            }
                        }
                    });
                }
                returnGoodsDialog.show(getSupportFragmentManager(), "RETURN_GOODS_DETAIL");
                break;
        }
    }

    /**
     * 申请
     */
    private void apply() {
        String reason = reasonEditText.getText().toString();
        String amount = amountEditText.getText().toString();
        String orderNum = getIntent().getStringExtra("orderNum");
        // The price is read again from the intent to serve as the cap, defaulting to 0 as in
        // bindView.
        double tuihuoPrice =getIntent().getDoubleExtra("tuihuoPrice",0);

        if (StringUtils.isEmpty(amount)) {
            T("金额不能为空");
            return;
        }

        try {
            // An amount equal to the cap is allowed. With a cap of 99.5, "99.5" passes and "100"
            // is rejected. Text that does not parse as a number, such as "abc", is caught and
            // reported.
            if(Double.valueOf(amount)> tuihuoPrice){
                T("输入金额不能大于实际金额");
                return;
            }
        } catch (NumberFormatException e) {
            T("请输入正确的金额");
            return;
        }

        if (StringUtils.isEmpty(mType)) {
            T("请选择退款类型");
            return;
        }
        // The reason may be empty; only the amount and type are checked. The amount is sent as the
        // text typed, not as the parsed number.
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        map.put("type", mType);
        map.put("apply_reason", reason);
        map.put("amount", amount);
        mMyApi.returnApply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnApllyBean>() {
                    @Override
                    public void onSuccess(ReturnApllyBean returnApllyBean) {
                        // Every response delivered to onSuccess is treated as success, and the
                        // screen closes.
                        T("退货成功");
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        T("请求失败="+e.getMessage());
                    }
                });
    }
}
