/*
 * Pages order lists by channel title. The page at index 4 is a return-of-goods fragment, and every
 * other index is an order detail fragment given its channel name and index.
 */
package com.valnodor.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.OrderDetailNewFragment;
import com.valnodor.ui.my.ReturnOfGoodsNewFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mChannels;

    /**
     * Maps each position to the fragment most recently built for it by getItem; entries are
     * replaced but never removed in this class.
     */
    public Map<Integer, BaseFragment> fragments;

    public OrderPagerAdapter(FragmentManager fm, List<String> channels) {
        super(fm);
        mChannels = channels;
        fragments = new HashMap<>();
    }

    public void updateChannel(List<String> channels) {
        mChannels = channels;
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        if (position == 4){
            BaseFragment fragment = ReturnOfGoodsNewFragment.newInstance();
            fragments.put(position,fragment);
            return fragment;
        }else{
            BaseFragment fragment = OrderDetailNewFragment.newInstance(mChannels.get(position), position);
            fragments.put(position,fragment);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position);
    }

    @Override
    public int getCount() {
        return mChannels != null ? mChannels.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page count as removed on notifyDataSetChanged, so
        // updateChannel rebuilds all pages with the new titles.
        return POSITION_NONE;
    }

}
