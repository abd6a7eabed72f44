/*
 * Places the adapter's views left to right and wraps to a new row when the next view would pass
 * the right padding edge, with one fixed gap between tags and between rows. setAdapter registers a
 * DataSetObserver, so every notifyDataSetChanged rebuilds all children and takes each child's
 * selected state from the adapter. Taps are handled only in FLOW_TAG_CHECKED_SINGLE mode: the
 * tapped child becomes the only selected view, and the listener receives a one-element list.
 * onMeasure and onLayout walk the children with the same wrap rule, so the measured height matches
 * the rows actually placed.
 */
package com.valnodor.widget.LiuShiLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valnodor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签按行排列，放不下时换行。单选模式(1)下点击标签即选中它，
 * 并把 [位置] 交给 OnTagSelectListener；再次点击已选标签是否取消由调用方按数据决定。
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    /**
     * The gap between tags in a row and between rows, set once from dip2px(10).
     */
    private final int mSpacing;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private TagAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Kept as a single instance so setAdapter can unregister it from the previous adapter.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = ContextUtils.dip2px(context, 10);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // adapter must be non-null; the rebuild below runs immediately, before any data change.
        adapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    private void reloadData() {
        // Children are discarded and created again on every change, and getView receives null, so
        // no view is reused.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Copies the loop index to a final local so each click listener keeps its own
            // position.
            final int position = i;
            View tag = mAdapter.getView(i, null, this);
            // Selection comes from the adapter data, so a rebuild drops any selection made by taps
            // unless the data was updated to match.
            tag.setSelected(mAdapter.isSelectedPosition(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        // In FLOW_TAG_CHECKED_NONE, the default, taps do nothing.
        if (mTagCheckMode != FLOW_TAG_CHECKED_SINGLE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Tapping an already selected tag leaves it selected; only the child views change, not
            // the adapter data.
            getChildAt(i).setSelected(i == position);
        }
        if (mOnTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            selectedList.add(position);
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row width available inside the padding. It is ignored when the width is UNSPECIFIED,
        // in which case every tag stays on one row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Example with maxWidth 300, spacing 30 and three 120-wide tags: the first tag sits at
            // x 0, the second at 150 ends at 270, and the third would end at 420, past 300, so it
            // wraps. The x > 0 test keeps a tag wider than the row on its own row instead of
            // leaving an empty row above it.
            if (x > 0 && !unbounded && x + w > maxWidth) {
                x = 0;
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            x += w;
            // usedWidth is taken before the gap is added, so the spacing after the last tag in a
            // row is not counted.
            usedWidth = Math.max(usedWidth, x);
            x += mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last row plus that row's tallest child; for example, two
        // rows of 40-high tags with spacing 30 give 110 plus padding.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit in this view's own coordinates. Since x starts at the left padding, this
        // test matches the maxWidth test in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same wrap rule as onMeasure; if the two differed, rows would be placed
            // outside the measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
