/*
 * A plain ViewPager with only the XML constructor, so it is created by layout inflation.
 */
package com.valnodor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面容器ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
