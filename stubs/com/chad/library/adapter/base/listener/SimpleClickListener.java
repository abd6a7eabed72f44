// Stand-in for BaseRecyclerViewAdapterHelper 2.x, written from this app's calls; only the members the app uses.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Finds taps on the data rows of a BaseQuickAdapter, and which child-click view (addOnClickListener) was hit. */
abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;
    private View downChild;

    abstract void onTap(BaseQuickAdapter adapter, View item, View child, int position);

    /**
     * A tap here is an UP over the same row within touch slop of its DOWN. The library instead
     * uses a GestureDetector, shows the touched view as pressed and can report long clicks, none
     * of which this stub does.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downChild = rv.findChildViewUnder(downX, downY);
        } else if (action == MotionEvent.ACTION_UP && downChild != null) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (rv.findChildViewUnder(e.getX(), e.getY()) == downChild
                    && Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop)
                tap(rv, downChild, (int) e.getX(), (int) e.getY());
            downChild = null;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            downChild = null;
        }
        return false;
    }

    private void tap(RecyclerView rv, View item, int x, int y) {
        RecyclerView.ViewHolder vh = rv.getChildViewHolder(item);
        if (!(rv.getAdapter() instanceof BaseQuickAdapter) || !(vh instanceof BaseViewHolder)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = vh.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) return;
        Rect r = new Rect();
        for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View v = item.findViewById(id);
            if (v == null || !v.isShown()) continue;
            v.getDrawingRect(r);
            rv.offsetDescendantRectToMyCoords(v, r);
            if (r.contains(x, y)) {
                onTap(adapter, item, v, position);
                return;
            }
        }
        onTap(adapter, item, null, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
