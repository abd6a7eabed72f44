/*
 * Shows each string of the list as the text of a simple_item layout, building a fresh view on
 * every call.
 */
package com.valnodor.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnodor.R;

import java.util.List;

public class SimpleBulletinAdapter extends BulletinAdapter<String> {


    public SimpleBulletinAdapter(Context context, List<String> dataList) {
        super(context, dataList);

    }

    public SimpleBulletinAdapter(Context context, List<String> dataList, int imageDrawableID) {
        super(context, dataList);
    }

    @Override
    public View getView(int position) {
        // Inflates a new view each time and reuses nothing, so the caller owns every view
        // returned.
        View itemView = getRootView(R.layout.simple_item);
        TextView textView = itemView.findViewById(R.id.tv_content);
        // position must be below getCount, or get throws.
        String item = mData.get(position);
        textView.setText(item);
        return itemView;
    }
}
