/*
 * Lists logistics companies by shipper name and colours the selected one.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.LogisticsCompanyBean;

import java.util.List;

public class LogisticsListAdapter extends BaseQuickAdapter<LogisticsCompanyBean.DataBean, BaseViewHolder> {

    public LogisticsListAdapter(@LayoutRes int layoutResId, @Nullable List<LogisticsCompanyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsCompanyBean.DataBean item) {
        TextView textView = helper.getView(R.id.dialog_nameId);
        helper.setText(R.id.dialog_nameId,item.getShipperName());
        // Both branches set a colour because rows are recycled: the selected item gets
        // colorPrimary and every other item black, so a highlight never stays on a reused view.
        if (item.isSelect())
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        else
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
    }
}
