/*
 * Binds favourited goods rows from each item's nested goods object, with a chacha icon whose
 * visibility follows the item's isShowChaCha flag.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.my.CollectBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.StringUtils;

import java.util.List;

public class MyCollectionAdapter extends BaseQuickAdapter<CollectBean.DataBean, BaseViewHolder>{

    public MyCollectionAdapter(@LayoutRes int layoutResId, @Nullable List<CollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectBean.DataBean dataBean) {
        // The image is loaded only when the goods image string is non-empty; otherwise the image
        // view is not touched.
        if (StringUtils.isNotEmpty(dataBean.getGoods().getImgs()))
            ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getGoods().getImgs(),
                    (ImageView) baseViewHolder.getView(R.id.imageView),R.drawable.defult_zheng);
        baseViewHolder.setText(R.id.item_collection_layout_titleId,dataBean.getGoods().getTitle()+"");
        baseViewHolder.setText(R.id.item_collection_layout_price,"￥"+dataBean.getGoods().getPrice());
        // Registering the chacha view makes its clicks arrive through the adapter's item-child
        // click listener instead of as a row click.
        baseViewHolder.addOnClickListener(R.id.item_collection_layout_chachaId);
        ImageView imageView = baseViewHolder.getView(R.id.item_collection_layout_chachaId);
        // Visibility is set in both cases since views are reused across rows.
        if (dataBean.isShowChaCha())
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);

    }
}
