/*
 * Builds one CouponsDetailFragment per title string and uses the same string as the tab title.
 * FragmentPagerAdapter keeps each created fragment in the FragmentManager, so getItem is only
 * called the first time a position is shown, and the fragment gets its title and position only
 * then.
 */
package com.valnodor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnodor.ui.my.CouponsDetailFragment;

import java.util.List;

/**
 * 优惠券：每个标签一页 CouponsDetailFragment
 */
public class CouponsPagerAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;

    public CouponsPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return CouponsDetailFragment.newInstance(mTitles.get(position), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        // A null title list means no pages.
        return mTitles != null ? mTitles.size() : 0;
    }
}
