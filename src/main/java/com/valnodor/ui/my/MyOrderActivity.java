/*
 * Order list screen with five tabs (all, to pay, to ship, to receive, returns) backed by a pager
 * adapter. Callers start it through onStart with a 1-based flag, and bindView opens the tab at
 * flag - 1 without animation. initData registers the activity with EventBus.
 */
package com.valnodor.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.ui.adapter.OrderPagerAdapter;
import com.valnodor.ui.base.BaseActivityTwo;
import com.valnodor.ui.my.contract.MyOrderContract;
import com.valnodor.ui.my.presenter.MyOrderPresenter;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.HeadNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyOrderActivity extends BaseActivityTwo<MyOrderPresenter> implements MyOrderContract.View  {

    @BindView(R.id.headbarId)
    HeadNavigationBar headNavigationBar;
    @BindView(R.id.activity_my_order_TabLayoutId)
    TabLayout mTabLayout;
    @BindView(R.id.activity_my_order_viewpagerId)
    CustomViewPager mCustomViewPager;
    private List<String> mTitleBean;
    private OrderPagerAdapter mOrderPagerAdapter;
    private int flag;

    /**
     * flag is 1-based; MyFragment passes values 1 through 5.
     */
    public static void onStart(Context context, int flag){
        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Defaults to 1, the all-orders tab, when the extra is absent.
        flag = getIntent().getIntExtra("flag", 1);
        mTitleBean = new ArrayList<>();
        mTitleBean.add("全部");
        mTitleBean.add("待付款");
        mTitleBean.add("待发货");
        mTitleBean.add("待收货");
        mTitleBean.add("退货");
        mOrderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(),mTitleBean);
        mCustomViewPager.setAdapter(mOrderPagerAdapter);
        // Keeps pages within three positions of the current one alive, so most tab switches among
        // the five reuse existing pages.
        mCustomViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mCustomViewPager);
        // flag - 1 turns flag 1 into position 0 and flag 5 into position 4, the returns tab;
        // ViewPager clamps a position outside 0 to 4.
        mCustomViewPager.setCurrentItem(flag -1,false);
    }

    @Override
    public void initData() {
        // Registers the activity so its subscriber methods receive events posted on the default
        // bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRetry() {

    }

}
