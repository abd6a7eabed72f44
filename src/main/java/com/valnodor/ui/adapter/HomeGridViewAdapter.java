/*
 * Feeds a grid with one cell per GoodsTypesBean: a name in item_home_grid_nameId and an image
 * loaded into item_home_grid_imageId. A null list gives no cells, and the position doubles as the
 * item id.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.bean.home.GoodsTypesBean;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 首页分类宫格：图片 + 名称
 */
public class HomeGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsTypesBean> mData;

    public HomeGridViewAdapter(Context context, List<GoodsTypesBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public GoodsTypesBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid passes one in; both views are set again below, so
        // a cell never keeps the previous type's name or image.
        if (convertView == null) {
            // attachToRoot is false because the grid adds the cell itself; adding a child to an
            // AdapterView directly throws.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_grid, parent, false);
        }
        GoodsTypesBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.item_home_grid_nameId)).setText(bean.getName());
        ImageLoaderUtil.LoadImage(mContext, bean.getImg(), (ImageView) convertView.findViewById(R.id.item_home_grid_imageId));
        return convertView;
    }
}
