/*
 * Supplies FlowTagLayout with tag views and each tag's selected state from a list of items.
 * onlyAddAll replaces the whole list and calls notifyDataSetChanged, which makes a registered
 * FlowTagLayout rebuild its children. Text and selection are read by the item's type: the two bean
 * types give their name and isSingleSelect, and any other item uses String.valueOf and is never
 * selected.
 */
package com.valnodor.widget.LiuShiLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.home.GoodsUseTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签的数据：文字取字符串本身或条目的名称，选中状态取条目的 singleSelect
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public TagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces rather than appends: the list is cleared first, so passing an empty list empties
     * the layout.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever onlyAddAll reorders the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // FlowTagLayout always passes null here, so a new tag_item is inflated every time.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(getText(mDataList.get(position)));
        return convertView;
    }

    /**
     * Package-private so FlowTagLayout can call it while rebuilding.
     */
    boolean isSelectedPosition(int position) {
        T t = mDataList.get(position);
        if (t instanceof GoodsDetailBean.DataBean.SpecificationsBean) {
            return ((GoodsDetailBean.DataBean.SpecificationsBean) t).isSingleSelect();
        } else if (t instanceof GoodsUseTypeBean.DataBean) {
            return ((GoodsUseTypeBean.DataBean) t).isSingleSelect();
        }
        return false;
    }

    private String getText(T t) {
        if (t instanceof GoodsDetailBean.DataBean.SpecificationsBean) {
            return ((GoodsDetailBean.DataBean.SpecificationsBean) t).getName();
        } else if (t instanceof GoodsUseTypeBean.DataBean) {
            return ((GoodsUseTypeBean.DataBean) t).getName();
        }
        // Covers plain strings and any other type; a null item shows the text "null".
        return String.valueOf(t);
    }
}
