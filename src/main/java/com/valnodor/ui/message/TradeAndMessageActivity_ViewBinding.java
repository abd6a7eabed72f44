/*
 * Connects TradeAndMessageActivity's titleTextView and mRecyclerView to the views with matching
 * IDs, and clears them again later. The one-argument constructor looks the views up in the
 * window's decor view; the two-argument one looks in any source view it is given, and each view is
 * requested as its field's type. unbind nulls both fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.valnodor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class TradeAndMessageActivity_ViewBinding implements Unbinder {
    private TradeAndMessageActivity target;

    @UiThread
    public TradeAndMessageActivity_ViewBinding(TradeAndMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeAndMessageActivity_ViewBinding(TradeAndMessageActivity target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.activity_trade_message_titleId, "field 'titleTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_trade_message_recycleViewId, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeAndMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.mRecyclerView = null;
    }
}
