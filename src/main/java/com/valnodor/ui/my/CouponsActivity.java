/*
 * Shows coupons in three tabs over a pager. bindView builds one list of three titles and shares it
 * between the tab adapter and the pager adapter, so tab order and page order line up. The tab
 * layout is bound to the pager before its adapter is set, and the titles are fed in after that.
 * initData, onRetry and loadCouponsData do nothing here.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.ui.adapter.CouponsPagerAdapter;
import com.valnodor.ui.base.BaseActivityTwo;
import com.valnodor.ui.my.contract.CouponsContract;
import com.valnodor.ui.my.presenter.CouponsPresenter;
import com.valnodor.ui.my.view.TextTabAdapter;
import com.valnodor.ui.my.view.TextTabLayout;
import com.valnodor.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivityTwo<CouponsPresenter> implements CouponsContract.View{

    /**
     * Looked up by hand in bindView rather than through BindView, so it stays null until bindView
     * runs.
     */
    TextTabLayout mTabLayout;

    @BindView(R.id.activity_my_collect_viewpager)
    CustomViewPager mCustomViewPager;

    private CouponsPagerAdapter mCouponsPagerAdapter;

    public static void onStart(Context context){

        Intent intent = new Intent(context,CouponsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        List<String> mTitleBean = new ArrayList<>();
        mTitleBean.add("未使用");
        mTitleBean.add("已使用");
        mTitleBean.add("已过期");
        mTabLayout = findViewById(R.id.activity_my_collect_tabLayout);
        TextTabAdapter textAdapter = new TextTabAdapter(this);
        mTabLayout.bindViewPager(mCustomViewPager).setAdapter(textAdapter);
        textAdapter.bindData(mTitleBean);
        mCouponsPagerAdapter = new CouponsPagerAdapter(getSupportFragmentManager(),mTitleBean);
        mCustomViewPager.setAdapter(mCouponsPagerAdapter);
        // With three pages the farthest page is two away, so a limit of 3 keeps every page alive
        // while switching tabs.
        mCustomViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadCouponsData() {

    }
}
