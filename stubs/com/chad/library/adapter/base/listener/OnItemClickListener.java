// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Add with RecyclerView.addOnItemTouchListener; a tap on a data row (not on a child-click view) reports its data index. */
public abstract class OnItemClickListener extends SimpleClickListener {
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    final void onTap(BaseQuickAdapter adapter, View item, View child, int position) {
        if (child == null) onSimpleItemClick(adapter, item, position);
    }
}
