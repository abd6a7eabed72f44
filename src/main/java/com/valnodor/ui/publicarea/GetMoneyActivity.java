/*
 * Shows an order total with a choice of three payment methods and starts a payment with the method
 * the user picks. initData reads the order fields from the launching Intent, registers with
 * EventBus and asks the presenter for bank data; loadBankData, a contract callback, builds the
 * rows whose taps set selectPosition. The pay button checks the chosen method's permissions, then
 * builds a request and hands it to the presenter. The presenter's load callbacks hide the loading
 * dialog and pass the returned data to PayUtils, and the UnionPay result arrives later through
 * EventBus under the tag "unionpResponse".
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.unionp.UnionpBean;
import com.valnodor.bean.wchat.PayPreWxBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.MyOrderActivity;
import com.valnodor.ui.publicarea.contract.GetMoneyContract;
import com.valnodor.ui.publicarea.presenter.GetMoneyPresenter;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.PayUtils;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;
import com.valnodor.widget.DialogFragment.AddBankCardDialogFragment;
import com.valnodor.widget.HeadNavigationBar;
import com.evletro.unionpay.UnionpSettingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GetMoneyActivity extends BaseActivity<GetMoneyPresenter> implements GetMoneyContract.View, View.OnClickListener, HeadNavigationBar.OnTvMoreClickListener {

    @BindView(R.id.activity_get_money_listId)
    LinearLayout listLinearLayout;//领取列表
    @BindView(R.id.activity_get_money_new_bankId)
    RelativeLayout newBankRelativeLayout;
    @BindView(R.id.activity_get_money_headId)
    HeadNavigationBar mHeadNavigationBar;


    private AddBankCardDialogFragment addBankCardDialogFragment;

    /**
     * -1 means no row is chosen yet, and onClick refuses to pay in that state; a row tap sets it
     * to 0, 1 or 2, matching the row order built in loadBankData.
     */
    private int selectPosition = -1;
    private List<GoodsDetailBean.DataBean> beanList;

    @BindView(R.id.activity_get_money_priceId)
    TextView totalTextView;//合计金额

    /**
     * The order amount from the "total" extra, 0 when the extra is absent; every payment request
     * sends its plain string form, so 12.5 is sent as "12.5".
     */
    private double total;
    private String subject;
    private String passback_params;
    private String body;
    private String out_trade_no;
    private String payInfo;
    PayUtils payUtils = new PayUtils();
    /**
     * Created in initData and passed to onResume and to the UnionPay payment call; it is null
     * until initData runs, hence the check in onResume.
     */
    UnionpSettingUtils unionpSettingUtils;

    /**
     * The Intent built here carries no extras, so initData then reads a total of 0 and null order
     * strings.
     */
    public static void onStart(Context mContext) {
        Intent intent = new Intent(mContext, GetMoneyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_get_money;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mHeadNavigationBar.setOnTvMoreClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when initData has not yet created the helper.
        if (unionpSettingUtils != null) {
            unionpSettingUtils.onResume(this);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // After the default back handling, the main screen is opened as well.
        MainActivity.start(this);
    }

    @Override
    public void initData() {
        // Needed for UnionpResponse to receive payment results; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
        unionpSettingUtils = new UnionpSettingUtils();
        mPresenter.getBankData();

        Intent intent = getIntent();
        // Missing extras give 0 and null; the payment methods prefix "" to each field, so a null
        // field is sent as the text "null".
        total = intent.getDoubleExtra("total", 0);
        body = intent.getStringExtra("body");
        subject = intent.getStringExtra("subject");
        passback_params = intent.getStringExtra("passback_params");
        out_trade_no = intent.getStringExtra("out_trade_no");

        // The total is shown through CalculateUtil.formatDouble2 with the yuan character appended.
        totalTextView.setText(CalculateUtil.formatDouble2(total) + "元");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadBankData() {
        // Three rows in a fixed order: 0 is the Alipay option, 1 the WeChat option and 2 the
        // UnionPay option. The switch in onClick relies on this order.
        int count = 3;

        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_get_money, null);
            ImageView imageView = view.findViewById(R.id.item_get_money_imageviewId);
            ImageView selectImageView = view.findViewById(R.id.item_get_money_is_selectId);
            TextView textView = view.findViewById(R.id.item_get_money_bank_nameId);

            if (i == 0) {
                imageView.setImageResource(R.drawable.zhifubao1);
                textView.setText("支付宝支付");
            } else if (i == 1) {
                imageView.setImageResource(R.drawable.weixin);
                textView.setText("微信支付");
            }else if (i == 2) {
                imageView.setImageResource(R.drawable.yunshanfu);
                textView.setText("云闪付");
            }
            // Adding at index i keeps each row's child index equal to its payment index, which the
            // click listener later reads back.
            listLinearLayout.addView(view, i);
        }
        for (int j = 0; j < listLinearLayout.getChildCount(); j++) {
            // Every child is cast to RelativeLayout, so the root of item_get_money must be one.
            RelativeLayout layout = (RelativeLayout) listLinearLayout.getChildAt(j);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One listener serves every row because it finds the tapped row's index at
                    // click time. Only that row gets the selected icon and the rest are reset;
                    // tapping the second row sets selectPosition to 1.
                    int index = listLinearLayout.indexOfChild(view);
                    for (int k = 0; k < listLinearLayout.getChildCount(); k++) {
                        ImageView imageView = listLinearLayout.getChildAt(k).findViewById(R.id.item_get_money_is_selectId);
                        if (k == index) {
                            imageView.setImageResource(R.drawable.select);
                            selectPosition = k;//选中的下标
                        } else {
                            imageView.setImageResource(R.drawable.unselect);
                        }
                    }
                }
            });
        }
    }


    @OnClick({R.id.activity_get_money_pay_textviewId})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_get_money_pay_textviewId://领取
                if (selectPosition == -1) {
                    T("请选择是否含税");
                    return;
                }
                // Each case runs the payment at once when the permission check passes; otherwise
                // onRequestPermissionsResult resumes it with the matching request code.
                switch (selectPosition) {
                    case 0:
                        //验证权限
                        if (PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getAliPayPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_ALI)) {
                            showLoadingDialog();
                            payALi();
                        }
                        break;
                    case 1:
                        //验证权限
                        if (PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getAliPayPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_WCHAT)) {
                            showLoadingDialog();
                            payWx();
                        }
                        break;
                    case 2:
                        //验证权限
                        if (PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getUnionPayPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_PUIN)) {
                            // Unlike the other two cases, the loading dialog is shown inside
                            // payPuni.
                            payPuni();
                        }
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends the order fields to the presenter's UnionPay request, with the total passed as its
     * Double string.
     */
    private void payPuni() {
        Map<String, String> map = new HashMap<>();
        map.put("body", "" + body);
        map.put("subject", "" + subject);
        map.put("out_trade_no", "" + out_trade_no);
        map.put("total_amount", "" + total);
        map.put("passback_params", "" + passback_params);
        showLoadingDialog();
        mPresenter.getUnionpay4App(out_trade_no, total + "", passback_params, subject, body);
    }
//---------------------------------------------------微信支付------------------------------

    private void payWx() {
        // The WeChat request uses its own keys: subject goes under "detail", passback_params under
        // "attach" and the total under "total_fee". The map is logged as JSON before it is sent.
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", "" + out_trade_no);
        map.put("body", "" + body);
        map.put("detail", "" + subject);
        map.put("attach", "" + passback_params);
        map.put("total_fee", "" + total);
        Log.i("微信", new Gson().toJson(map));
        mPresenter.getWxPrePay(map);
    }

    @Override
    public void loadWxPrePayData(PayPreWxBean.DataBean dataBean) {
        hideLoadingDialog();
        Log.i("微信", new Gson().toJson(dataBean));
        // Null data means the request failed, so the user gets a toast and no payment starts.
        if (dataBean == null) {
            T("请求失败");
            return;
        }
        payUtils.toWXPay(this, dataBean);
    }

    @Override
    public void loadUnion4AppData(UnionpBean.DataBean data) {
        hideLoadingDialog();
        if (data == null) {
            ToastUtils.showToast("请求失败");
            return;
        }
        Gson gson = new Gson();
        // The order info is serialized to JSON and passed with the fixed string "00". The outcome
        // comes back through the EventBus subscriber below, not here.
        payUtils.toChinaUnipoinPay(this, unionpSettingUtils, gson.toJson(data.getOrderInfo()), "00");
    }


    /**
     * Sends the order fields under the keys total_amount and passback_params to the presenter's
     * Alipay request.
     */
    private void payALi() {
        Map<String, String> map = new HashMap<>();
        map.put("body", "" + body);
        map.put("subject", "" + subject);
        map.put("out_trade_no", "" + out_trade_no);
        map.put("total_amount", "" + total);
        map.put("passback_params", "" + passback_params);
        mPresenter.getAlipayPre(map);
    }

    @Override
    public void loadAlipayPreData(PayInfoBean.DataBean dataBean) {
        hideLoadingDialog();
        if (dataBean == null) {
            T("请求失败");
            return;
        }
        // The server's payInfo string is handed unchanged to PayUtils.payAli.
        payUtils.payAli(this, dataBean.getPayInfo());
    }

    @Override
    public void TvMoreClick(TextView tvMore) {
        // The header's more button opens the order list with the argument 0.
        MyOrderActivity.onStart(this, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each request code, any denied entry hides the dialog and aborts with a toast.
        // Otherwise the dialog is shown and the matching payment resumes; an empty grantResults
        // array also passes straight through to the payment.
        switch (requestCode) {
            case PermissionUtils.MESSAGE_PERMISSION_REQUEST_ALI:
                //如果拒绝，则全部拒绝处理
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hideLoadingDialog();
                        T("请求失败");
                        return;
                    }
                }
                showLoadingDialog();
                payALi();
                break;
            case PermissionUtils.MESSAGE_PERMISSION_REQUEST_WCHAT:
                //如果拒绝，则全部拒绝处理
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hideLoadingDialog();
                        T("请求失败");
                        return;
                    }
                }
                showLoadingDialog();
                payWx();
                break;
            case PermissionUtils.MESSAGE_PERMISSION_REQUEST_PUIN: {
                //如果拒绝，则全部拒绝处理
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hideLoadingDialog();
                        T("请求失败");
                        return;
                    }
                }
                //允许权限
                showLoadingDialog();
                payPuni();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 接收银联的支付回调
     *
     * @param responseDesc 支付结果
     */
    @Subscriber(tag = "unionpResponse")
    public void UnionpResponse(String responseDesc) {
        ToastUtils.showToast(responseDesc);
        // Every reply is shown as a toast, but the success screen opens only for a non-empty reply
        // that contains "成功" ("success").
        if (StringUtils.isNotEmpty(responseDesc) && responseDesc.contains("成功")) {
            PaySuccessActivity.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering results to, and holding on to, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
