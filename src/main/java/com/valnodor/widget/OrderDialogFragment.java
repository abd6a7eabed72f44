/*
 * Submits a refund request for one order. newInstance stores the order number in the arguments.
 * onCreateView inflates the form; on submit it requires a non-empty amount, collects the type,
 * reason and amount into a map with the order number, and posts it through MyApi. The result
 * arrives through RxSchedulers and BaseObserver: success shows a toast and closes the dialog,
 * while a refused or failed request shows a toast and keeps the dialog open for another try.
 */
package com.valnodor.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valnodor.R;
import com.valnodor.bean.my.ReturnApllyBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单的退款申请：类型（仅退款/退货退款）、金额、原因
 */
public class OrderDialogFragment extends DialogFragment {

    public static OrderDialogFragment newInstance(String orderNum) {
        OrderDialogFragment fragment = new OrderDialogFragment();
        Bundle args = new Bundle();
        args.putString("orderNum", orderNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_refund, container, false);
        RadioGroup typeGroup = view.findViewById(R.id.rg_refund_type);
        EditText amount = view.findViewById(R.id.et_refund_amount);
        EditText reason = view.findViewById(R.id.et_refund_reason);
        view.findViewById(R.id.bt_refund_submit).setOnClickListener(v -> {
            // Only the amount is checked. The reason may be empty, and the amount text is sent as
            // typed, not parsed.
            if (TextUtils.isEmpty(amount.getText())) {
                ToastUtils.showToast("金额不能为空");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("orderNum", getArguments().getString("orderNum"));
            // Uses the same codes as ReturnGoodsDialog: "2" when rb_refund_goods is checked, and
            // "1" otherwise, including when nothing is checked.
            map.put("type", typeGroup.getCheckedRadioButtonId() == R.id.rb_refund_goods ? "2" : "1");
            map.put("apply_reason", reason.getText().toString());
            map.put("amount", amount.getText().toString());
            MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(MyService.class))
                    .returnApply(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<ReturnApllyBean>() {
                        @Override
                        public void onSuccess(ReturnApllyBean bean) {
                            ToastUtils.showToast(bean.isSuccess() ? "申请已提交" : "申请失败");
                            if (bean.isSuccess()) {
                                // Uses dismissAllowingStateLoss because the response may arrive
                                // after the host has saved its state, when a plain dismiss would
                                // throw.
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            ToastUtils.showToast("申请失败");
                        }
                    });
        });
        return view;
    }
}
