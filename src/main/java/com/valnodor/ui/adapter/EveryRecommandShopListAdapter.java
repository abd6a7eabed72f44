/*
 * Binds recommended goods cards with a banner image, title, price line and optional sales line.
 * The price depends on whether the account is an agent and whether taxRate is exactly zero. A
 * non-zero rate gives everyone the MoneyUtil taxed price, and agents also see an agent price in a
 * second view unless that price is zero. The sales line is hidden when MoneyUtil's formatted count
 * is empty.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.MoneyUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.utils.UserAccountManage;

import java.util.List;

public class EveryRecommandShopListAdapter extends BaseQuickAdapter<EveryAndJingPinBean.DataBean,BaseViewHolder>{

    public EveryRecommandShopListAdapter(@LayoutRes int layoutResId, @Nullable List<EveryAndJingPinBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EveryAndJingPinBean.DataBean dataBean) {
        baseViewHolder.getAdapterPosition();

        ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getBanner(),
                (ImageView) baseViewHolder.getView(R.id.ietm_home_tab_detail_imageviewId),R.drawable.defult_zheng);


        baseViewHolder.setText(R.id.ietm_home_tab_detail_titleId,dataBean.getTitle());
        if (UserAccountManage.isAgent(baseViewHolder.itemView.getContext())){
            // The agent view is made visible up front and the branches below only hide it when
            // agentPrice is zero, so the taxed branch with a non-zero agent price relies on this
            // call.
            baseViewHolder.setVisible(R.id.ietm_home_tab_detail_agentPriceId,true);
            // Float.compare treats only positive 0.0 as equal to the int 0 here, so -0.0 and NaN
            // take the taxed branch.
            if(Float.compare(0,dataBean.taxRate) ==0 ){
                baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + dataBean.getPrice() );
                if (!NumberUtils.isDoubleZero(dataBean.agentPrice)) {
                    baseViewHolder.setVisible(R.id.ietm_home_tab_detail_agentPriceId,true);
                    baseViewHolder.setText(R.id.ietm_home_tab_detail_agentPriceId,"(代理价￥" + dataBean.agentPrice+")");
                }else
                    baseViewHolder.setGone(R.id.ietm_home_tab_detail_agentPriceId ,false);
            }else{
                baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + MoneyUtil.INSTANCE.getTaxPrice(dataBean.getPrice(),dataBean.taxRate)  +"(含税价)");
                if (!NumberUtils.isDoubleZero(dataBean.agentPrice)) {
                    // The agent taxed price is computed inline: agentPrice 100 with taxRate 0.13
                    // gives about 100 × 1.13 = 113 before moneyformat2 formats it.
                    baseViewHolder.setText(R.id.ietm_home_tab_detail_agentPriceId,"￥" + NumberUtils.moneyformat2(dataBean.agentPrice * (1 + dataBean.taxRate) )+"(代理含税价)");
                }else
                    baseViewHolder.setGone(R.id.ietm_home_tab_detail_agentPriceId ,false);
            }
        }else{
            baseViewHolder.setGone(R.id.ietm_home_tab_detail_agentPriceId,false);
            if(Float.compare(0,dataBean.taxRate) ==0 ){
                baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + dataBean.getPrice() );
            }else{
                baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + MoneyUtil.INSTANCE.getTaxPrice(dataBean.getPrice(),dataBean.taxRate) +"(含税价)");
            }

        }

        String numStr = MoneyUtil.INSTANCE.formatSaleNum(dataBean.getSales());
        // When formatSaleNum returns an empty string, the sales view is hidden entirely; otherwise
        // it is shown with the 已售 prefix.
        if (numStr.isEmpty()){
            baseViewHolder.setGone(R.id.ietm_home_tab_detail_salesId ,false);
        }else{
            baseViewHolder.setGone(R.id.ietm_home_tab_detail_salesId ,true);
            baseViewHolder.setText(R.id.ietm_home_tab_detail_salesId ,"已售" + numStr );
        }
    }
}
