/*
 * Binds news rows with title, source, an add time formatted as yyyy-MM-dd and a thumbnail.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.NewsListBean;
import com.valnodor.utils.DateUtil;
import com.valnodor.utils.ImageLoaderUtil;

import java.util.List;

public class NewsflashAdapter extends BaseQuickAdapter<NewsListBean.DataBean, BaseViewHolder> {

    /**
     * This private field hides the base adapter's mContext, so convert uses the context passed to
     * the constructor rather than the one the base class sets.
     */
    private Context mContext;

    public NewsflashAdapter(@LayoutRes int layoutResId, @Nullable List<NewsListBean.DataBean> data, Context context) {
        super(layoutResId, data);
        mContext = context ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsListBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.item_newsflash_titleId,dataBean.getTitle());
        baseViewHolder.setText(R.id.item_newsflash_sourceId,dataBean.getSource());
        baseViewHolder.setText(R.id.item_newsflash_addtimeId, DateUtil.date2String(dataBean.getAddTime(),"yyyy-MM-dd"));
        // The small placeholder, not the square one the goods lists use, stands in until the image
        // loads.
        ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getImg(),
                (ImageView) baseViewHolder.getView(R.id.item_newsflash_imageViewId),R.drawable.defult_small);
    }
}
