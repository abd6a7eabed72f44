/*
 * Lets the user send return-shipment details for a return record: they choose a logistics company
 * from a list fetched from the server, type a tracking number, and submit. initData builds the API
 * client and loads the company list into mLogisticsCompanyBean. The select button opens a list
 * dialog built from that object, and the dialog's confirm callback stores the chosen company code
 * and updates the selection flags. submit sends the record's pid, the tracking number and the
 * code. Requests run on the io scheduler, and their results are handled on the main thread.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.R;
import com.valnodor.bean.my.LogisticsCompanyBean;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.bean.my.SubmitLoBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.inter.OnLogisticsConfirmListenner;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.DialogFragment.LogisticsListDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RebakLogisticsActivity extends BaseActivity implements OnLogisticsConfirmListenner {
    @BindView(R.id.activity_reback_lo_textviewId)
    TextView companyTextView;
    @BindView(R.id.activirt_reback_lodaiId)
    LinearLayout daiLinearLayout;
    @BindView(R.id.activity_reback_lo_danhaoId)
    EditText danhaoEditText;

    /**
     * Created in initData; both the company-list request and the submit request go through it.
     */
    MyApi mMyApi;
    /**
     * Null until the list request succeeds with status "200"; while it is null the select button
     * refuses to open the dialog.
     */
    LogisticsCompanyBean mLogisticsCompanyBean;
    /**
     * Built once from the loaded list and reused, so it shares the same list whose select flags
     * the confirm callback updates.
     */
    LogisticsListDialogFragment dialogFragment;
    ReturnGoodsNewBean.DataBean dataBean;
    /**
     * Code of the last confirmed company; while it is empty, submit stops with a prompt.
     */
    String currentCompanyCode;

    /**
     * The record is read back with getSerializableExtra in bindView.
     */
    public static void start(Context context, ReturnGoodsNewBean.DataBean data) {
        Intent intent = new Intent(context, RebakLogisticsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_rebak_logistics;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        dataBean = (ReturnGoodsNewBean.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initData() {
        // The client is created here, so the click handlers that use mMyApi depend on initData
        // having run.
        mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(MyService.class));

        loadLogisticsData();
    }

    @Override
    public void onRetry() {

    }

    /**
     * 加载物流公司列表数据
     */
    private void loadLogisticsData() {
        mMyApi.getDelayCompanyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LogisticsCompanyBean>() {
                    @Override
                    public void onSuccess(LogisticsCompanyBean logisticsCompanyBean) {
                        // The list is kept only when isSuccess is true and the status code is
                        // "200". Any other response shows a failure toast and leaves the list
                        // null.
                        if (logisticsCompanyBean.isSuccess() && logisticsCompanyBean.getStatusCode().equals("200")) {
                            mLogisticsCompanyBean = logisticsCompanyBean;

                        } else {
                            T("请求失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        T("请求失败="+e.getMessage());
                    }
                });

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @OnClick({R.id.activity_reback_lo_selectId, R.id.activity_reback_lo_submitId})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_reback_lo_selectId:
                // Blocks the dialog while the list has not loaded or its request failed; nothing
                // here retries the request.
                if (mLogisticsCompanyBean == null) {
                    T("网络繁忙，请稍后再试");
                    return;
                }
                if (dialogFragment == null) {
                    dialogFragment = LogisticsListDialogFragment.newInstance(mLogisticsCompanyBean);
                    dialogFragment.setOnLogisticsConfirmListenner(this);
                }
                dialogFragment.show(getFragmentManager(), "DIALOG_LO");
                break;
            case R.id.activity_reback_lo_submitId:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String danhao = danhaoEditText.getText().toString();
        // Checks run in order: return record, company, then tracking number. The first one that
        // fails shows a toast and stops.
        if (dataBean == null) {
            T("网络繁忙，请稍后再试");
            return;
        }

        if (StringUtils.isEmpty(currentCompanyCode)) {
            T("请选择物流公司");
            return;
        }

        if (StringUtils.isEmpty(danhao)) {
            T("请填写物流单号");
            return;
        }

        // The pid is turned into a string by concatenation. A success toast appears only when both
        // success checks pass; other responses show nothing, and the screen stays open either way.
        mMyApi.submit("" + dataBean.getPid(), danhao, currentCompanyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitLoBean>() {
                    @Override
                    public void onSuccess(SubmitLoBean submitLoBean) {
                        if (submitLoBean.isSuccess() && submitLoBean.getStatusCode().equals("200")) {
                            T("提交成功");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        T("请求失败=" + e.getMessage());
                    }
                });
    }

    @Override
    public void OnLogisticsConfirmListenner(String code, String expressContName, int pos) {
        companyTextView.setText(expressContName);
        currentCompanyCode = code;
        for (int i = 0; i < mLogisticsCompanyBean.getData().size(); i++) {
            if (pos == i) {
                mLogisticsCompanyBean.getData().get(pos).setSelect(true);
            } else {
                mLogisticsCompanyBean.getData().get(i).setSelect(false);
            }
        }

    }

}
