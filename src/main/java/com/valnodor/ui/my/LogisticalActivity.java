/*
 * Shows the shipment tracking for one order. onStart puts the order number into the intent, and
 * initData reads it and, when it is present, shows a loading dialog and asks the presenter for
 * tracking. The presenter answers through loadTrackExpressNewData or loadTrackExpressData. Both
 * hide the dialog, build one timeline row per trace with initBody and set the address. Only
 * loadTrackExpressNewData also fills status, tracking code and image, and stores the result in
 * mData, which the long-press copy of the tracking code reads.
 */
package com.valnodor.ui.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.bean.my.WuLiuBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.my.contract.LogisticalContract;
import com.valnodor.ui.my.presenter.LogisticalPresenter;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.UnderLineLinearLayout;

import java.util.List;

public class LogisticalActivity extends BaseActivity<LogisticalPresenter> implements LogisticalContract.View {
    private String orderNum;
    @BindView(R.id.underline_layout)
    UnderLineLinearLayout underlineLayout;
    @BindView(R.id.activity_logistical_statusId)
    TextView statusTextView;
    @BindView(R.id.activity_logistical_companyNameId)
    TextView companyNameTextView;
    @BindView(R.id.activity_logistical_LogisticCode)
    TextView LogisticCodeTextView;
    @BindView(R.id.activity_logistical_addressId)
    TextView addressTextView;
    @BindView(R.id.avatorId)
    ImageView avator;
    /**
     * Last result passed to loadTrackExpressNewData; it is null before then and after a failed
     * request, and it is the only source for the clipboard copy.
     */
    private WuLiuBean.DataBean mData;
    public static void onStart(Context context, String orderNum) {
        Intent intent = new Intent(context, LogisticalActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_logistical;
    }

    @Override
    public void initData() {
        orderNum = getIntent().getStringExtra("orderNum");
        // A missing or empty number sends no request and never shows the loading dialog.
        if (StringUtils.isNotEmpty(orderNum)) {
            showLoadingDialog();
            mPresenter.getTrackExpressNew(orderNum);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadTrackExpressData(WuLiuBean.DataBean dataBean) {
        hideLoadingDialog();
        // null means the request failed, so the trace rows and texts are left as they were.
        if (dataBean == null) {
            T("请求失败");
            return;
        }
        initBody(dataBean);
        if (StringUtils.isNotEmpty(dataBean.getAddress())) {
            addressTextView.setText("收货地址：" + dataBean.getAddress());
        }
    }

    @Override
    public void loadTrackExpressNewData(WuLiuBean.DataBean dataBean) {
        hideLoadingDialog();
        // Stored before the null check, so a failed reply also clears what the copy handler would
        // use.
        mData = dataBean;
        if (dataBean == null) {
            T("请求失败");
            return;
        }
        initBody(dataBean);
        if (StringUtils.isNotEmpty(dataBean.getAddress())) {
            addressTextView.setText("收货地址：" + dataBean.getAddress());
        }
        statusTextView.setText("快递状态：" + dataBean.getExpressStatus());
        // Relies on getTraceInfo being non-null, as initBody above already dereferenced it.
        LogisticCodeTextView.setText("快递单号：" + dataBean.getTraceInfo().getLogisticCode());
        ImageLoaderUtil.LoadImageForPlaceId(this, dataBean.getImg(), avator, R.drawable.defult_zheng);
    }

    private void initBody(WuLiuBean.DataBean dataBean) {
        List<WuLiuBean.DataBean.TraceInfoBean.TracesBean> item = dataBean.getTraceInfo().getTraces();
        int count = item.size();
        // Walks the traces backward, so the last entry becomes child 0 at the top and is the only
        // one drawn in colorPrimary. With three traces, traces[2] is child 0 in colorPrimary, then
        // traces[1] and traces[0] follow in gray.
        for (int i = count - 1; i >= 0; i--) {
            View v = LayoutInflater.from(LogisticalActivity.this).inflate(R.layout.logicst_item, underlineLayout, false);
            TextView month = v.findViewById(R.id.logicst_item_monthId);
            TextView hours = v.findViewById(R.id.logicst_item_hoursId);
            TextView status = v.findViewById(R.id.logicst_item_statusId);
            TextView detail = v.findViewById(R.id.logicst_item_detail);
            LinearLayout layout = v.findViewById(R.id.logicst_item_hahahahId);
            if (i != count - 1) {
                month.setTextColor(Color.parseColor("#999999"));
                hours.setTextColor(Color.parseColor("#999999"));
                status.setTextColor(Color.parseColor("#999999"));
                detail.setTextColor(Color.parseColor("#999999"));
            } else {
                month.setTextColor(getResources().getColor(R.color.colorPrimary));
                hours.setTextColor(getResources().getColor(R.color.colorPrimary));
                status.setTextColor(getResources().getColor(R.color.colorPrimary));
                detail.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            status.setText(item.get(i).getAcceptStation());
            // acceptTime needs at least ten characters: the first ten go to the month view and the
            // rest to the hours view, so a 19-character time splits into 10 and 9.
            month.setText(item.get(i).getAcceptTime().substring(0, 10));
            hours.setText(item.get(i).getAcceptTime().substring(10));
            underlineLayout.addView(v);
        }
        // Child widths are only known after layout, so each row registers a listener instead of
        // reading sizes here.
        for (int i = count - 1; i >= 0; i--) {
            View view = underlineLayout.getChildAt(i);
            LinearLayout date = view.findViewById(R.id.logicst_item_dateId);
            LinearLayout content = view.findViewById(R.id.logicst_item_hahahahId);
            final int finalI = i;
            // The listener removes itself on its first call, sets the line margin to the date
            // column's width plus 20 and pushes the content 20 past getrightX. Every row writes
            // the same layout-wide margin, so the value that stays is from whichever listener runs
            // last.
            underlineLayout.getChildAt(i).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 测量完毕后回调
                    underlineLayout.getChildAt(finalI).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    underlineLayout.setLineMarginSide(date.getWidth() + 20);

                    // New WRAP_CONTENT params replace the content's existing ones, and only the
                    // left margin is set.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = underlineLayout.getrightX() + 20;
                    content.setLayoutParams(params);
                }
            });
        }

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        //复制快递单号
        LogisticCodeTextView.setOnLongClickListener((v) -> {
            ClipboardManager cm = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
            if (mData != null && mData.getTraceInfo() != null && mData.getTraceInfo().getLogisticCode() != null) {
                cm.setText(mData.getTraceInfo().getLogisticCode());
                T("快递号已复制到剪切板，快去粘贴吧~");
            } else {
                T("快递单号为空,复制失败~");
            }
            return true;
        });
    }
}
