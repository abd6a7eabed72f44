/*
 * Keeps a row of text tabs and a ViewPager in step. The adapter builds one tab per title, a tab
 * click moves the pager to that page, and the pager's page-selected callback marks the matching
 * tab. Any notifyDataSetChanged on the adapter rebuilds every tab through the observer. Tabs
 * appear only after setAdapter, and binding the pager first lets the rebuild start from the
 * pager's current page.
 */
package com.valnodor.ui.my.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 文字标签栏：与 ViewPager 联动，点击标签翻到对应页，翻页时高亮对应标签
 */
public class TextTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private TextTabAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public TextTabLayout(Context context) {
        this(context, null);
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TextTabLayout bindViewPager(ViewPager viewPager) {
        // Detaches this layout from a previously bound pager so that two pagers do not both drive
        // the highlight.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        return this;
    }

    public void setAdapter(TextTabAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        populate();
    }

    private void populate() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View tab = mAdapter.getView(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // Width 0 with weight 1 makes n tabs split the row into equal parts.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With three tabs and the pager on page 1, tabs 0, 1 and 2 end up unselected, selected and
        // unselected. With no pager bound, tab 0 is selected.
        select(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
