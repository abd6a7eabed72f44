/*
 * Drives the home screen: a pull-to-refresh, two-column product grid whose single header view
 * holds the banner carousel, the news ticker, a paged category grid, four daily-recommendation
 * slots and an ad image. bindView builds the views and listeners, then initData asks the presenter
 * for the header content and for page 1 of the products. The presenter's results come back through
 * loadNewHomeData, loadBottomData and loadMoreBottomData. The page and size fields are shared by
 * refresh, load-more and those result handlers, and beanList is the very list the adapter shows. A
 * LoginSuccess event reloads the header content with the stored token.
 */
package com.valnodor.ui.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valnodor.R;
import com.valnodor.WebViewActivity;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.bean.home.GoodsTypesBean;
import com.valnodor.bean.home.HomeBannerBean;
import com.valnodor.bean.home.HomeNewsListBean;
import com.valnodor.bean.home.MiddlePicBean;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.bean.home.PlateSecondBean;
import com.valnodor.ui.adapter.HomeAdapter;
import com.valnodor.ui.adapter.HomeFragmentPagerAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.home.bean.LoginSuccess;
import com.valnodor.ui.home.contract.HomeContract;
import com.valnodor.ui.home.presenter.HomePresenter;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.widget.BulletinView;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.MyPtrClassicFrameLayout;
import com.valnodor.widget.TaoBaoHeader;
import com.valnodor.widget.adapter.SaleAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View, View.OnClickListener {


    TextView tvDailyTitle1, tvDailyTitle2, tvDailyTitle3, tvDailyTitle4;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refreshHome receives LoginSuccess
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
        // 获取屏幕宽度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        // Horizontal drags, such as swiping the banner or the category pager inside the header, do
        // not start a pull-to-refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taobaoheader = new TaoBaoHeader(getActivity());
        taobaoheader.setTaoBaoHandler(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.setHeaderView(taobaoheader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the product grid itself is scrolled to its top; the
                // check uses mRecyclerView, not the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Header content and page 1 of the products are both requested again. The token
                // comes from SharedPreferences and is an empty string when none is stored.
                mPresenter.getNewHomeInfo((String) SharedPreferencesUtil.getData(getActivity(), "token", ""));
                isMore=false;
                // The list is cleared and page reset before the request, so no old rows stay shown
                // while page 1 loads.
                beanList.clear();
                homeAdapter.notifyDataSetChanged();
                page = 1;
                // The last argument marks this as a first-page request, in contrast to the "more"
                // request made by load-more.
                mPresenter.getBottomData(5, page, size, "new");
            }
        });
        setRecycleviewSpace();
        // The adapter is built on this same list instance. loadBottomData refills it and
        // refresh clears it.
        beanList = new ArrayList<>();
        // Products are laid out two per row, and the item decoration relies on this to pick left
        // and right padding.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // homeAdapter is assigned inline here, so it is set before any of the listeners below can
        // use it.
        mRecyclerView.setAdapter(homeAdapter = new HomeAdapter(beanList));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product detail screen, passing the tapped row's pid as a string.
                ShopDetailActivity.onStart(getActivity(), homeAdapter.getData().get(position).getPid() + "");
            }
        });
        //  每日推荐
        getView();
        // Inflated with no parent. This one view holds every widget that the inflate methods fill
        // later, so it must exist before headerViewOnClick and before any presenter result
        // arrives.
        headerView = View.inflate(getActivity(), R.layout.activity_home_banner, null);
        banner = headerView.findViewById(R.id.activity_home_bannerId);
        // Each banner path is loaded through ImageLoaderUtil into an ImageView stretched to fill,
        // and slides rotate every 3000 ms.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoaderUtil.LoadImage(getActivity(), path, imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }
        }).setDelayTime(3000).setIndicatorGravity(6);

        // The header is added as soon as the adapter exists. inflateBannerData adds it again only
        // when the adapter reports no header.
        homeAdapter.addHeaderView(headerView);

        // 设置上拉自定义View
        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more increments page before requesting, so the first load-more asks for page 2.
        // loadMoreBottomData steps page back if that request fails.
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                isMore = true;
                mPresenter.getBottomData(5, page, size, "more");
            }
        },mRecyclerView);
        // Caches the daily slot and ad views in fields. It needs headerView already inflated, and
        // it must run before inflateEveryDayRecomend or inflateAddBannerPicrure.
        headerViewOnClick(headerView);
        imageView = headerView.findViewById(R.id.imageviewId);
        // The search bar and the header's imageView both route their taps through onClick.
        searchLinearLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @BindView(R.id.mPtrFrameLayout)
    MyPtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.fragment_home_recycleviewId)
    RecyclerView mRecyclerView;
    ImageView imageView;
    @BindView(R.id.activity_home_searchId)
    LinearLayout searchLinearLayout;

    private View headerView;
    ImageView oneImageView, oneRightImageView, twoImageView, twoRightImageView, threeImageView, threeRightImageView,
            fourImageView, fourRightImageView, addBannerImageView;
    private HomeAdapter homeAdapter;

    //  每日推荐 ===>  更多
    private void headerViewOnClick(View headerView) {
        // Every view used by the daily section is looked up inside this block rather than across
        // the whole header.
        LinearLayout everyLinearLayout = headerView.findViewById(R.id.activity_home_banner_spllId);
        tvDailyTitle1 = everyLinearLayout.findViewById(R.id.tv_daily_title_1);
        tvDailyTitle2 = everyLinearLayout.findViewById(R.id.tv_daily_title_2);
        tvDailyTitle3 = everyLinearLayout.findViewById(R.id.tv_daily_title_3);
        tvDailyTitle4 = everyLinearLayout.findViewById(R.id.tv_daily_title_4);

        oneImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_oneId);
        oneRightImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_oneRightId);
        twoImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_twoId);
        twoRightImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_twoRightId);
        threeImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_threeId);
        threeRightImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_threeRightId);
        fourImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_fourId);
        fourRightImageView = everyLinearLayout.findViewById(R.id.activity_home_evtujian_fourRightId);
        addBannerImageView = everyLinearLayout.findViewById(R.id.imageView2);
        //view页点击事件
        oneImageView.setOnClickListener(this);
        oneRightImageView.setOnClickListener(this);
        twoImageView.setOnClickListener(this);
        twoRightImageView.setOnClickListener(this);
        threeImageView.setOnClickListener(this);
        threeRightImageView.setOnClickListener(this);
        fourImageView.setOnClickListener(this);
        fourRightImageView.setOnClickListener(this);
        addBannerImageView.setOnClickListener(this);
        // The "more" text lives in the header, outside the daily block, and opens the same screen
        // as the header imageView.
        TextView moreTextView = headerView.findViewById(R.id.activity_home_banner_moreId);
        moreTextView.setOnClickListener(this);
    }

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, goes up by one on load-more,
     * and goes down by one when a load-more fails.
     */
    private int page = 1;
    /**
     * Rows per page. Any response with fewer rows than this ends load-more.
     */
    private int size = 10;


    //  Recycleview添加间距
    private void setRecycleviewSpace() {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The header sits at adapter position 0, so subtracting 1 gives the product index,
                // and the header gets no offsets. Example: adapter position 1 is product 0, which
                // is even, so it gets left 20 and right 10 px. Position 2 is product 1, which is
                // odd, so it gets left 10 and right 20, leaving 30 px between the two columns.
                int position = parent.getChildAdapterPosition(view) - 1;
                if (position < 0) return;
                if (position % 2 == 0) {
                    outRect.left = 20;
                    outRect.right = 10;
                } else {
                    outRect.left = 10;
                    outRect.right = 20;
                }
            }
        });
    }


    @Override
    public void initData() {
        // The header content and the first page of the product list load here.
        mPresenter.getNewHomeInfo((String) SharedPreferencesUtil.getData(getActivity(), "token", ""));
        // page is still 1 at this point, and "new" marks a first-page request.
        mPresenter.getBottomData(5, page, size, "new");
    }

    //  ====> 公告
    private List<String> mList;
    private BulletinView bulletinView;

    /**
     * A null or empty list only calls T and returns, leaving the ticker as it was.
     */
    private void inflateNewsflashData(final List<HomeNewsListBean> newsList) {
        if (null == newsList || newsList.isEmpty()) {
            T("滚动咨询信息请求失败");
            return;
        }
        // The list is reused across reloads and cleared first, so titles from an earlier response
        // do not pile up.
        if (mList != null) mList.clear();
        else mList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            mList.add(newsList.get(i).getTitle());
        }

        bulletinView = headerView.findViewById(R.id.activity_home_banner_bulletinviewId);
        // The ticker adapter is given the raw news list, so ticker positions match newsList
        // indexes.
        bulletinView.setAdapter(new SaleAdapter(getActivity(),newsList));
        bulletinView.setOnBulletinItemClickListener(new BulletinView.OnBulletinItemClickListener() {
            @Override
            public void onBulletinItemClick(int position) {
                // Opens the tapped entry's link in WebViewActivity, titled with the entry's own
                // title.
                WebViewActivity.start(getActivity(), newsList.get(position).getLink(), newsList.get(position).getTitle());
            }
        });

    }

   // =====》 Banner轮播图

    private Banner banner;      //  轮播图
    private List<String> imageUrlList;     //  轮播图地址

    private void inflateBannerData(final List<HomeBannerBean> bannerList) {
        if (null == bannerList || bannerList.isEmpty()) {
            T("banner请求失败");
            return;
        }
        if (imageUrlList != null) imageUrlList.clear();
        else imageUrlList = new ArrayList<>();
        // Only entries with a non-empty image go into both lists, so imageUrlList and shownBanners
        // stay aligned index for index. Example: if entry 1 of three has no image, the banner
        // shows entries 0 and 2, and a tap on slide 1 reads shownBanners.get(1), which is entry 2.
        final List<HomeBannerBean> shownBanners = new ArrayList<>();
        for (HomeBannerBean bean : bannerList) {
            if (!TextUtils.isEmpty(bean.getImg())) {
                imageUrlList.add(bean.getImg());
                shownBanners.add(bean);
            }
        }
       // 设置图片集合
        if (imageUrlList.size() > 0) {
            // If no entry has an image, the banner keeps its earlier images and is not restarted,
            // though the click listener is still replaced.
            banner.setImages(imageUrlList);
            banner.start();
        }

        // Guards against the header being lost, for example after the adapter's header views are
        // removed, without adding it a second time.
        if (homeAdapter.getHeaderLayoutCount() < 1) {
            homeAdapter.addHeaderView(headerView);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position indexes the entries shown, which leave out those without an image.
                String url = shownBanners.get(position).getLinkId();

                // A banner with no link does nothing when tapped.
                if (StringUtils.isNotEmpty(url)) {
                    WebViewActivity.start(getActivity(), url, "");
                }
            }
        });
    }


    @Override
    public void loadNewHomeData(NewHomeBean bean) {
        // Each section below checks its own input.
        if (bean == null || bean.data == null) {
            T("首页内容加载失败");
            return;
        }
        // 处理公告数据
        inflateNewsflashData(bean.data.newsList);
        //  banner
        inflateBannerData(bean.data.bannerList);
        // 底部图片
        inflateAddBannerPicrure(bean.data.adBannerList);
        // 处理六宫格数据
        inflateGoodsType(bean.data.goodstypeList);

        //处理每日推荐数据
        inflateEveryDayRecomend(bean.data.plateSecondList);

        // The dialog is shown on every call whose data flags coupons, so a refresh or a login
        // reload shows it again.
        if (bean.data.isShowCoupon()){
            GiftDialog dialog = GiftDialog.Companion.newInstance(bean.data.couponList);
            dialog.show(getFragmentManager(),"");
        }
    }




    //每日推荐  更新数据
    private void inflateEveryDayRecomend(List<PlateSecondBean> plateSecondList) {
        // Ends the pull-to-refresh animation even when the daily list below is null or empty.
        mPtrClassicFrameLayout.refreshComplete();
        // Fills as many of the four slots as there are entries; the other slots stay as they were.
        // Entries after the fourth are ignored.
        if (null == plateSecondList || plateSecondList.isEmpty()) return;
        PlateSecondBean everyOne = plateSecondList.get(0);
        setDailyTitle(everyOne,tvDailyTitle1);
        setDailyImages(everyOne,oneImageView,oneRightImageView);
        if (plateSecondList.size() < 2) return;
        PlateSecondBean everyTwo = plateSecondList.get(1);
        setDailyTitle(everyTwo,tvDailyTitle2);
        setDailyImages(everyTwo,twoImageView,twoRightImageView);
        if (plateSecondList.size() < 3) return;
        PlateSecondBean everyThree = plateSecondList.get(2);
        setDailyTitle(everyThree,tvDailyTitle3);
        setDailyImages(everyThree,threeImageView,threeRightImageView);
        if (plateSecondList.size() < 4) return;
        PlateSecondBean everyFour = plateSecondList.get(3);
        setDailyTitle(everyFour,tvDailyTitle4);
        setDailyImages(everyFour,fourImageView,fourRightImageView);

    }
    /**
     * The left view gets images[0] and the right view gets images[1], each with the small default
     * as placeholder. A null URL leaves that view as it was, and a one-element list leaves the
     * right view as it was. A null or empty list loads an empty path into both views.
     */
    private void setDailyImages( PlateSecondBean daily, ImageView leftImageView,ImageView rightImageView) {
        List<String> images = daily.getImages();
        if (images != null && images.size() > 0) {
            String url1 = images.get(0);
            if (url1 != null) {
                ImageLoaderUtil.LoadImageForPlaceId(getActivity(), url1, leftImageView, R.drawable.defult_small);
            }
            String url2 = images.size() > 1 ? images.get(1) : null;
            if (url2 != null) {
                ImageLoaderUtil.LoadImageForPlaceId(getActivity(), url2, rightImageView, R.drawable.defult_small);
            }
        } else {
            ImageLoaderUtil.LoadImageForPlaceId(getActivity(), "", leftImageView, R.drawable.defult_small);
            ImageLoaderUtil.LoadImageForPlaceId(getActivity(), "", rightImageView, R.drawable.defult_small);
        }
    }

    /**
     * A null or empty title keeps whatever text the view already shows.
     */
    private void setDailyTitle(PlateSecondBean daily ,TextView dailyTitle){
        String title = daily.getTitle();
        if (title != null && !title.isEmpty()) {
            dailyTitle.setText(title);
        }
    }


    private HomeFragmentPagerAdapter gridAdapter;
    private LinearLayout gridLinearLayout;
    private List<Fragment> fragmentList;

    /**
     * Splits the categories into pages of ten, with one HomeGridFragment and one indicator dot per
     * page. A null or empty list calls T and returns, leaving the pager unchanged.
     */
    private void inflateGoodsType(List<GoodsTypesBean> goodstypeList) {
        if (null == goodstypeList || goodstypeList.isEmpty()) {
            T("grid请求失败");
            return;
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else fragmentList.clear();
        int pointNum = 0;
        for (int j = 0; j < goodstypeList.size(); j++) {
            // A new page starts at every multiple of ten. Example: 23 categories start pages at j
            // = 0, 10 and 20, giving three fragments and pointNum 3, and page 2 holds items 20 to
            // 22.
            if (j % 10 == 0) {
                fragmentList.add(HomeGridFragment.newInstance(getPageList(goodstypeList, j / 10), j / 10));
                pointNum++;
            }
        }
        // ViewPage
        ViewPager mViewPager = headerView.findViewById(R.id.activity_home_viewpagerId);
        // A fresh adapter is built on each reload. The pages are nested fragments, so they go
        // through the child fragment manager.
        mViewPager.setAdapter(gridAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        //GridView小圆点
        gridLinearLayout = headerView.findViewById(R.id.activity_home_banner_point_llId);
        // Old dots are removed before rebuilding, so the dot count always equals the current page
        // count.
        gridLinearLayout.removeAllViews();

        for (int i = 0; i < pointNum; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each dot is 10 by 10 px. The first dot starts red and has no margin; every later dot
            // is white with a 10 px left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.red_circle_shape);
            } else {
                imageView.setBackgroundResource(R.drawable.white_circle_shape);
                params.setMargins(10, 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            gridLinearLayout.addView(imageView);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a single page there is no dot to switch, so nothing changes.
                if (gridLinearLayout.getChildCount() < 2) return;
                //切换成功，更新小圆点的背景
                for (int i = 0; i < gridLinearLayout.getChildCount(); i++) {
                    ImageView imageView = (ImageView) gridLinearLayout.getChildAt(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                    // The dot at the selected page turns red and all others white, and size and
                    // margins are reapplied in the same pattern as when the dots were built.
                    if (i == position) {
                        imageView.setBackgroundResource(R.drawable.red_circle_shape);
                    } else {
                        imageView.setBackgroundResource(R.drawable.white_circle_shape);
                    }
                    if (i != 0) {
                        params.setMargins(10, 0, 0, 0);
                    }
                    imageView.setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    private void inflateAddBannerPicrure(List<MiddlePicBean> listBean) {
        if (null == listBean || listBean.isEmpty()) {
            T("addbanner请求失败");
            return;
        }
        // Only the first entry's image is shown, loaded as a rounded image with the long default
        // as placeholder.
        String url = listBean.get(0).getImg();
        ImageLoaderUtil.LoadRoundImage(getActivity(), url, addBannerImageView, R.drawable.defult_chang);
    }



    /**
     * Copies items from page*10 up to page*10+10, capped at the list size. Example: page 2 of 23
     * items gives indexes 20 to 22. The result is a standalone ArrayList rather than a view backed
     * by data.
     */
    private List<GoodsTypesBean> getPageList(List<GoodsTypesBean> data, int page) {
        List<GoodsTypesBean> list = new ArrayList<>();
        list.clear();
        list.addAll(data.subList(page * 10, Math.min(page * 10 + 10, data.size())));
        return list;
    }



    //精品推荐  附带分页
    private List<EveryAndJingPinBean.DataBean> beanList;
    private boolean isMore;

    @Override
    public void loadBottomData(EveryAndJingPinBean bottomData) {
        // The refresh indicator stops before validation, so it also stops on a null, unsuccessful
        // or non-"200" response.
        mPtrClassicFrameLayout.refreshComplete();
        if (null == bottomData || !bottomData.isSuccess() || !bottomData.getStatusCode().equals("200")) {
            T("精品推荐加载失败");
            return;
        }
        // Page 1 replaces the rows, so a refresh during the first load does not show it twice.
        beanList.clear();
        beanList.addAll(bottomData.getData());
        // setNewData keeps the adapter on beanList itself. notifyLoadMoreToLoading re-arms
        // load-more after an earlier loadMoreEnd, for example after a refresh.
        homeAdapter.setNewData(beanList);
        homeAdapter.notifyLoadMoreToLoading();
        // Example: with size 10, a first page of 7 rows ends paging at once, while exactly 10 rows
        // leaves load-more on.
        if (bottomData.getData().size() < size) homeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreBottomData(EveryAndJingPinBean bottomMoreList) {
        if (null == bottomMoreList || !bottomMoreList.isSuccess() || !bottomMoreList.getStatusCode().equals("200")) {
            T("请求失败");
            // Puts the footer into its failed state and rolls the page back, so a retry asks for
            // the same page.
            page--;
            homeAdapter.loadMoreFail();
            return;
        }
        // New rows are appended after the existing ones. A page of 10 rows keeps load-more on,
        // while a page of 4 marks the end.
        homeAdapter.addData(bottomMoreList.getData());
        homeAdapter.loadMoreComplete();
        if (bottomMoreList.getData().size() < size) homeAdapter.loadMoreEnd();


    }



    @Override
    public void onClick(View v) {
        // The left and right image of each daily slot share one slot number, 1 to 4, which is
        // passed to EveryRecommandShopListActivity. The header imageView and the "more" text both
        // open NewsflashActivity.
        switch (v.getId()) {
            case R.id.activity_home_searchId:
                HomeSearchActivity.start(getActivity());
                break;
            case R.id.activity_home_evtujian_oneId:
            case R.id.activity_home_evtujian_oneRightId:
                EveryRecommandShopListActivity.onStart(getActivity(), 1);
                break;
            case R.id.activity_home_evtujian_twoId:
            case R.id.activity_home_evtujian_twoRightId:
                EveryRecommandShopListActivity.onStart(getActivity(), 2);
                break;
            case R.id.activity_home_evtujian_threeId:
            case R.id.activity_home_evtujian_threeRightId:
                EveryRecommandShopListActivity.onStart(getActivity(), 3);
                break;
            case R.id.activity_home_evtujian_fourId:
            case R.id.activity_home_evtujian_fourRightId:
                EveryRecommandShopListActivity.onStart(getActivity(), 4);
                break;
            case R.id.imageviewId:
            case R.id.activity_home_banner_moreId:
                NewsflashActivity.onStart(getActivity());
                break;
            case R.id.imageView2:   //  底部广告图
                break;
            default:
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    //更新登录信息
    @Subscriber
    public void refreshHome(LoginSuccess loginSuccess) {
        // Only the header content is reloaded, using the token read again from SharedPreferences.
        // The product list and page are left as they are.
        mPresenter.getNewHomeInfo((String) SharedPreferencesUtil.getData(getActivity(), "token", ""));
    }

  /*  在使用EventBus时，根据情况（如果你不再使用该EventBus下的所有接收事件的方法）一定要反注册：EventBus.getDefault().unregister(this);*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView.
        EventBus.getDefault().unregister(this);
    }

}
