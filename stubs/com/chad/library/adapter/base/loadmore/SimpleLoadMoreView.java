// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A load-more row built in code (no layout resource). */
public class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING = View.generateViewId(), FAIL = View.generateViewId(), END = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context c = parent.getContext();
        FrameLayout row = new FrameLayout(c);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * c.getResources().getDisplayMetrics().density)));
        row.addView(label(c, LOADING, "正在加载中..."));
        row.addView(label(c, FAIL, "加载失败，请点我重试"));
        row.addView(label(c, END, "没有更多数据"));
        return row;
    }

    private static TextView label(Context c, int id, String text) {
        TextView t = new TextView(c);
        t.setId(id);
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return t;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because createView builds the row in code, unlike the library, which inflates
        // its own load-more layout resource.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL;
    }

    @Override
    protected int getLoadEndViewId() {
        return END;
    }
}
