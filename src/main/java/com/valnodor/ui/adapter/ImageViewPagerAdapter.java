/*
 * Pages through ImageViews that the caller creates. instantiateItem adds the view for a position
 * to the pager and returns that view as the page key, destroyItem removes it again, and
 * isViewFromObject matches the two by identity.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnodor.ui.inter.ImagePagerClickListener;

import java.util.List;

/**
 * 商品图片轮播：每页一张 ImageView，点击回调所在位置
 */
public class ImageViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<ImageView> mImageViews;
    private ImagePagerClickListener mListener;

    public ImageViewPagerAdapter(Context context, List<ImageView> imageViews, ImagePagerClickListener listener) {
        mContext = context;
        mImageViews = imageViews;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImageViews != null ? mImageViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = mImageViews.get(position);
        // The listener is set again on every instantiation so that it reports this position; with
        // no listener, clicks do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ImgClick(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view has to leave the container here, because a view that still has a parent cannot
        // be added again the next time this page is instantiated.
        container.removeView((View) object);
    }
}
