// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Add with RecyclerView.addOnItemTouchListener; a tap on a view given to BaseViewHolder.addOnClickListener reports it and the row's data index. */
public abstract class OnItemChildClickListener extends SimpleClickListener {
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    final void onTap(BaseQuickAdapter adapter, View item, View child, int position) {
        if (child != null) onSimpleItemChildClick(adapter, child, position);
    }
}
