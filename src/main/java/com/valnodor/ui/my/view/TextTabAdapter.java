/*
 * Supplies one centred 15sp TextView per title to TextTabLayout, which asks for a view per
 * position each time it rebuilds its tabs. bindData replaces the title list and notifies
 * observers, and that notification triggers the rebuild.
 */
package com.valnodor.ui.my.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnodor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TextTabLayout 的标签：每个标题一个 TextView，选中时变色
 */
public class TextTabAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mTitles = new ArrayList<>();

    public TextTabAdapter(Context context) {
        mContext = context;
    }

    public void bindData(List<String> titles) {
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to bindData counts as no tabs rather than failing here.
        return mTitles != null ? mTitles.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return mTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A TextView passed in is reused, but TextTabLayout always passes null, so each call from
        // there creates a new view.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        // The colour is a state list, so the text colour follows the selected state that
        // TextTabLayout.select sets.
        textView.setTextColor(mContext.getResources().getColorStateList(R.color.main_tab_text));
        textView.setText(mTitles.get(position));
        return textView;
    }
}
