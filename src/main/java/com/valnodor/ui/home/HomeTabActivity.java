/*
 * Shows the goods sub-types of one parent type as swipeable tabs, with a popup tag picker that
 * jumps between tabs and a sort menu. initData asks the presenter for the sub-types of typeId, and
 * loadGoodsUseTypeData builds the pager, the tab strip and a page listener over the returned list.
 * dataBeen is shared by the pager listener, the tag picker and the tag adapter. Both selection
 * paths clear every item's single-select flag and then set it on the chosen index, so at most one
 * item is flagged. Sort choices go into the activity-scoped SortViewModel rather than straight to
 * fragments.
 */
package com.valnodor.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnodor.R;
import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.ui.adapter.ChannelPagerAdapter;
import com.valnodor.ui.base.BaseActivityTwo;
import com.valnodor.ui.home.contract.HomeTabContract;
import com.valnodor.ui.home.presenter.HomeTabPresenter;
import com.valnodor.ui.home.presenter.SortViewModel;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.HeadNavigationBar;
import com.valnodor.widget.LiuShiLayout.FlowTagLayout;
import com.valnodor.widget.LiuShiLayout.OnTagSelectListener;
import com.valnodor.widget.LiuShiLayout.TagAdapter;

import java.util.List;

public class HomeTabActivity extends BaseActivityTwo<HomeTabPresenter> implements HomeTabContract.View, View.OnClickListener {
    @BindView(R.id.activity_home_tab_headbarId)
    HeadNavigationBar headNavigationBar;
    @BindView(R.id.SlidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    CustomViewPager customViewPager;

    private int flag;
    private String typeId;
    private String name;
    private PopupWindow mPopupWindow;
    private List<GoodsUseTypeBean.DataBean> dataBeen;
    private boolean isSelect;
    private PopupWindow mSortPopWindow;
    private TagAdapter<GoodsUseTypeBean.DataBean> mSizeTagAdapter;
    private int tabSelectedIndex;
    @BindView(R.id.iv_edit)
    ImageButton imageButton;
    /**
     * Stays true only until the tag popup has been built once; after that, the existing popup is
     * reused.
     */
    private boolean isFirstEdit = true;
    private ChannelPagerAdapter channelPagerAdapter;
    /**
     * Obtained with ViewModelProviders.of(this), so the instance is scoped to this activity and
     * survives configuration changes; sort choices are published through its getSortBy value.
     */
    public SortViewModel sortViewModel;

    /**
     * The flag, name and typeId extras set here are the ones bindView reads back.
     */
    public static void start(Context context, int flag, String name, String id) {
        Intent starter = new Intent(context, HomeTabActivity.class);
        starter.putExtra("flag", flag);
        starter.putExtra("name", name);
        starter.putExtra("typeId", id);
        context.startActivity(starter);
    }

    /**
     * This overload puts flag inside a Bundle stored under "titleBundle"; the lists argument is
     * not put into the intent.
     */
    public static void start(Context context, List<String> lists, int flag) {
        Intent starter = new Intent(context, HomeTabActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        starter.putExtra("titleBundle", bundle);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_tab;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        imageButton.setOnClickListener(this);
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        name = intent.getStringExtra("name");
        typeId = intent.getStringExtra("typeId");
        headNavigationBar.setTitle(name);
        // Each tap on the "more" view inflates a new sort popup and replaces mSortPopWindow.
        headNavigationBar.setOnTvMoreClickListener(tvMore -> {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
            TextView tvTimeSort = contentView.findViewById(R.id.tv_time_sort);
            TextView tvSaleSort = contentView.findViewById(R.id.tv_sale_sort);

            tvTimeSort.setOnClickListener(new PopupClickListener());
            tvSaleSort.setOnClickListener(new PopupClickListener());

            // The popup is focusable, so it takes key and touch focus while shown.
            mSortPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mSortPopWindow.showAsDropDown(headNavigationBar.getTvMore());
        });
    }

    @Override
    public void initData() {
        // Sort clicks write into sortViewModel, so this must have run before the sort popup can be
        // used.
        sortViewModel = ViewModelProviders.of(this).get(SortViewModel.class);
        mPresenter.getGoodsUseTypeData(typeId);
    }

    @Override
    public void loadGoodsUseTypeData(GoodsUseTypeBean goodsUseTypeBean) {
        // An empty sub-type list is treated the same as a failed request, so the pager is only
        // built when there is at least one tab.
        if (goodsUseTypeBean == null || !goodsUseTypeBean.isSuccess() || !goodsUseTypeBean.getStatusCode().equals("200") || goodsUseTypeBean.getData().size() == 0) {
            T("请求失败");
            return;
        }
        dataBeen = goodsUseTypeBean.getData();
        // The adapter receives the sub-type list and the parent typeId, and builds its pages from
        // that list.
        channelPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), dataBeen, typeId);
        customViewPager.setAdapter(channelPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        customViewPager.setOffscreenPageLimit(3);
        slidingTabLayout.setViewPager(customViewPager);
        // The jump to the first tab is made without animation.
        customViewPager.setCurrentItem(0, false);
        // The listener is added only after dataBeen is set, because onPageSelected indexes into
        // it.
        initCustomViewPagerListenner();
    }

    private void initCustomViewPagerListenner() {
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing every flag before setting one keeps the tag picker's checked state in
                // step with the swiped page.
                for (GoodsUseTypeBean.DataBean bean : dataBeen) {
                    bean.setSingleSelect(false);
                }
                dataBeen.get(position).setSingleSelect(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showTitlePopupWindow(View parent) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.home_title_dialog, null);
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup is given an empty bitmap drawable as its background, since outside-touch
        // dismissal relies on the popup having one.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whenever the popup closes, the arrow icon is switched back to the one set before
                // it opened.
                imageButton.setImageResource(R.drawable.xiajiantou);
            }
        });
        FlowTagLayout mFlowTagLayout = popupView.findViewById(R.id.home_title_dialog_mXCFlowLayoutId);
        mSizeTagAdapter = new TagAdapter<>(this);
        // single-choice tag mode
        mFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mFlowTagLayout.setAdapter(mSizeTagAdapter);
        // The tag adapter is filled with the same dataBeen objects, so the single-select flags set
        // elsewhere are what it shows.
        mSizeTagAdapter.onlyAddAll(dataBeen);
        mFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // A non-empty selection in single-check mode has exactly one index, so only its
                // first element is read.
                if (selectedList != null && selectedList.size() > 0) {
                    tabSelectedIndex = selectedList.get(0);
                    for (GoodsUseTypeBean.DataBean specificationsBean : dataBeen) {
                        specificationsBean.setSingleSelect(false);
                    }
                    dataBeen.get(tabSelectedIndex).setSingleSelect(true);
                    mSizeTagAdapter.notifyDataSetChanged();
                    // Moving the pager also fires onPageSelected, which sets the same
                    // single-select flags again.
                    customViewPager.setCurrentItem(tabSelectedIndex);
                    // Posting with a zero delay dismisses the popup after the current selection
                    // callback has finished, not in the middle of it.
                    mPopupWindow.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPopupWindow.dismiss();
                        }
                    }, 0);
                } else {
                    // An empty selection means the checked tag was tapped again, so the tag at the
                    // last chosen index is re-marked to keep one tag selected.
                    mFlowTagLayout.getChildAt(tabSelectedIndex).setSelected(true);
                }
            }
        });
        mPopupWindow.showAsDropDown(parent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
                // The arrow switches to its open state before the empty-data check, so with no
                // data the icon changes but no popup appears.
                imageButton.setImageResource(R.drawable.shangjiantou);
                if (dataBeen == null || dataBeen.size() == 0) {
                    return;
                }
                // Once the popup has been built, the first-time path is never taken again.
                if (mPopupWindow != null) {
                    isFirstEdit = false;
                }
                if (isFirstEdit) {
                    showTitlePopupWindow(v);
                } else {
                    // The popup is reused, so its tags are refreshed to show the flags set by
                    // swiping since it was last open.
                    mSizeTagAdapter.notifyDataSetChanged();
                    mPopupWindow.showAsDropDown(v);
                }
                break;
        }
    }

    @Override
    public void onRetry() {

    }


    private class PopupClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mSortPopWindow.dismiss();
            headNavigationBar.getTvMore().setText("已排序");
            // The time-sort item publishes 0; any other clicked item publishes 1.
            if (v.getId() == R.id.tv_time_sort) {
                refreshChildFragmentData(0);
            } else {
                refreshChildFragmentData(1);
            }
        }
    }

    private void refreshChildFragmentData(int sortBy) {
        sortViewModel.getSortBy().setValue(sortBy);
    }
}
