/*
 * Multi-type home list adapter in which only view type 9 is registered, mapped to
 * item_home_bottom; each item's own type decides which layout it gets.
 */
package com.valnodor.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.MoneyUtil;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<EveryAndJingPinBean.DataBean, BaseViewHolder> {

    public HomeAdapter(List<EveryAndJingPinBean.DataBean> data) {
        super(data);
        addItemType(9, R.layout.item_home_bottom);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EveryAndJingPinBean.DataBean dataBean) {
        // Only type 9 rows are bound: banner, title, name and a price. The price is plain when
        // taxRate is exactly zero and otherwise the MoneyUtil taxed price marked 含税价. Any other
        // type is left unbound.
        switch (baseViewHolder.getItemViewType()){
            case 9:
                ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getBanner(),
                        (ImageView) baseViewHolder.getView(R.id.item_home_bottom_imageId),R.drawable.defult_zheng);
                baseViewHolder.setText(R.id.item_home_bottom_textId,dataBean.getTitle());
                if(Float.compare(0,dataBean.taxRate) ==0 ){
                    baseViewHolder.setText(R.id.item_home_bottom_priceId,"￥" + dataBean.getPrice() );
                }else{
                    baseViewHolder.setText(R.id.item_home_bottom_priceId,"￥" + MoneyUtil.INSTANCE.getTaxPrice(dataBean.getPrice(),dataBean.taxRate) +"(含税价)");
                }
                // Concatenating with an empty string turns the name into text before setText.
                baseViewHolder.setText(R.id.nameId,"" + dataBean.getName());
                break;
            default:
                break;
        }
    }
}
