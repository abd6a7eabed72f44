/*
 * Pages through a fragment list that the caller builds in advance. getItem hands back the same
 * instance each time, even after FragmentStatePagerAdapter has destroyed that page and saved its
 * state, and a null list gives zero pages.
 */
package com.valnodor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页分类宫格的分页，每页一个 HomeGridFragment；每次加载换新适配器时页面随新列表重建
 */
public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }
}
