/*
 * Callback giving a FlowTagLayout and the positions of its selected tags.
 */
package com.valnodor.widget.LiuShiLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
