/*
 * Callback for a tap on one tag view of a FlowTagLayout, with its position.
 */
package com.valnodor.widget.LiuShiLayout;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
