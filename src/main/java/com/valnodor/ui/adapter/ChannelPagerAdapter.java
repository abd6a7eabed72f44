/*
 * Builds one DetailFragment per GoodsUseTypeBean channel, titled with the channel's name, and all
 * pages share the typeId given at construction. FragmentStatePagerAdapter destroys far-off pages
 * and keeps only their saved state, so getItem runs again when such a page comes back and has to
 * return a new fragment each time.
 */
package com.valnodor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.ui.home.DetailFragment;

import java.util.List;

/**
 * 分类页：每个使用类型一页 DetailFragment，标题为类型名
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private List<GoodsUseTypeBean.DataBean> mChannels;
    private String mTypeId;

    public ChannelPagerAdapter(FragmentManager fm, List<GoodsUseTypeBean.DataBean> channels, String typeId) {
        super(fm);
        mChannels = channels;
        mTypeId = typeId;
    }

    @Override
    public Fragment getItem(int position) {
        // The pid becomes a String by concatenation, and the page position is passed along too.
        return DetailFragment.newInstance(mChannels.get(position).getPid() + "", mTypeId, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null channel list gives zero pages.
        return mChannels != null ? mChannels.size() : 0;
    }
}
