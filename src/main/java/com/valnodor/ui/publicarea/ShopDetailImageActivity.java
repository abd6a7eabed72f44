/*
 * Shows a product's specification entries as a full-screen, swipeable image viewer. The caller
 * passes a serializable list under IMAGE_LIST and a start index under IMAGE_POS. onCreate reads
 * these in initData before bindView builds the pager, so the pager, the counter and the name label
 * all work from the loaded list. Each page shows one entry's image in a zoomable PhotoView, and
 * every page change updates the "n/total" counter and the "型号：" label.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.widget.CustomViewPager;
import com.garnebex.photoview.PhotoView;

import java.util.ArrayList;

public class ShopDetailImageActivity extends AppCompatActivity {
    /**
     * These are the bundle keys the caller must use in args for startShopDetailImageActivity.
     */
    public final static String IMAGE_LIST = "image_list";
    public final static String IMAGE_POS = "image_pos";

    private CustomViewPager mViewPager;
    private ImageViewPagerAdapter mAdapter;
    private TextView mImageIndex;
    private TextView mSpecification;
    /**
     * This is a 0-based index into mImageList.
     */
    private int mImagePos = 0;
    /**
     * The list starts empty and is replaced by the list taken from the bundle.
     */
    private ArrayList<GoodsDetailBean.DataBean.SpecificationsBean> mImageList = new ArrayList<>();

    /**
     * args become the intent extras, and animate is passed to startActivity as its options bundle.
     */
    public static void startShopDetailImageActivity(Context c, Bundle args, Bundle animate) {
        Intent intent = new Intent(c, ShopDetailImageActivity.class);
        intent.putExtras(args);
        c.startActivity(intent, animate);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.actiivty_shop_detail_image);
        // initData must run first because bindView reads mImageList and mImagePos.
        initData();
        bindView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void bindView() {
        mViewPager = findViewById(R.id.viewpager);
        mAdapter = new ImageViewPagerAdapter(this);
        mViewPager.setAdapter(mAdapter);

        mImageIndex = findViewById(R.id.image_num);
        mSpecification = findViewById(R.id.specification);
        // Position 0 is already the pager's starting page, so the jump is needed only for other
        // indexes.
        if (mImagePos != 0) mViewPager.setCurrentItem(mImagePos);
        // The counter is 1-based; for example, mImagePos 2 with 5 entries shows "3/5".
        mImageIndex.setText(mImagePos + 1 + "/" + mImageList.size());
        mSpecification.setText("型号："+mImageList.get(mImagePos).getName());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mImageIndex.setText((position + 1) + "/" + mImageList.size());
                mSpecification.setText("型号："+mImageList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mImageList = (ArrayList<GoodsDetailBean.DataBean.SpecificationsBean>) bundle.getSerializable(IMAGE_LIST);
            // Bundle.getInt returns 0 when the key is absent, so the viewer then opens at the
            // first entry.
            mImagePos = bundle.getInt(IMAGE_POS);
        }
    }

    /**
     * The adapter reads the outer mImageList directly, so its page count always follows that
     * field.
     */
    class ImageViewPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        private final Context mContext;

        public ImageViewPagerAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its inflated view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and then added to the container by hand; that
            // same view is the key destroyItem later removes.
            View view = mInflater.inflate(R.layout.shop_detail_image_item, null);
            PhotoView photoView = view.findViewById(R.id.imageView);
            photoView.setZoomEnabled(true);
            // Zoom is limited to between 0.5x and 3x.
            photoView.setMaxScale(3f);
            photoView.setMinScale(0.5f);
            ImageLoaderUtil.LoadImageForPlaceId(mContext, mImageList.get(position).getImage(), photoView, R.drawable.defult_zheng);
            container.addView(view);
            return view;
        }
    }
}
