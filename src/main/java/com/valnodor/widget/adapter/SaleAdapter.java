/*
 * Supplies bulletin rows for news items. For each position, getView gets a row for simple_item
 * from getRootView and sets its tv_content text to the title of that position's item in the
 * inherited mData list.
 */
package com.valnodor.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.bean.home.HomeNewsListBean;

import java.util.List;

/**
 * 首页快报：每条显示资讯标题
 */
public class SaleAdapter extends BulletinAdapter<HomeNewsListBean> {

    public SaleAdapter(Context context, List<HomeNewsListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position) {
        View itemView = getRootView(R.layout.simple_item);
        TextView textView = itemView.findViewById(R.id.tv_content);
        textView.setText(mData.get(position).getTitle());
        return itemView;
    }
}
