/*
 * Binds category goods cards with image, title, description, price, an agent-only price line and a
 * sales line. Title, description and the untaxed price are read from mData at the holder's layout
 * position. The image, agent price, tax rate and sales come from the bound item.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.MoneyUtil;
import com.valnodor.utils.UserAccountManage;

import java.util.List;

public class HomeTabAdapter extends BaseQuickAdapter<GoodsListByTypeIdBean.DataBean,BaseViewHolder> {

    public HomeTabAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsListByTypeIdBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsListByTypeIdBean.DataBean dataBean) {
        int position = baseViewHolder.getLayoutPosition();
        ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getBanner(),
                (ImageView) baseViewHolder.getView(R.id.ietm_home_tab_detail_imageviewId),R.drawable.defult_zheng);
        baseViewHolder.setText(R.id.ietm_home_tab_detail_titleId,"" + mData.get(position).getTitle());
        baseViewHolder.setText(R.id.ietm_home_tab_detail_descriptId,mData.get(position).getDescript() +"");
        TextView itemView = baseViewHolder.getView(R.id.ietm_home_tab_detail_agentPriceId);
        // For agents the agent view first gets the untaxed agent price; for non-agents it is
        // hidden.
        if (UserAccountManage.isAgent(mContext)){
            baseViewHolder.setText(R.id.ietm_home_tab_detail_agentPriceId,"￥" + dataBean.getAgentPrice() +"(代理价)");
            itemView.setVisibility(View.VISIBLE);

        }else
            itemView.setVisibility(View.GONE);
        // A non-zero taxRate replaces the main price with MoneyUtil's taxed price and, for agents,
        // overwrites the agent text set above with the taxed agent price, so this block must stay
        // after the agent block.
        if(Float.compare(0,dataBean.taxRate) ==0 ){
            baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + mData.get(position).getPrice() );
        }else{
            baseViewHolder.setText(R.id.ietm_home_tab_detail_priceId,"￥" + MoneyUtil.INSTANCE.getTaxPrice(dataBean.getPrice(),dataBean.taxRate) +"(含税价)");
            if (UserAccountManage.isAgent(mContext)){
                baseViewHolder.setText(R.id.ietm_home_tab_detail_agentPriceId,"￥" + MoneyUtil.INSTANCE.getTaxAgentPrice(dataBean.getAgentPrice(),dataBean.taxRate) +"(代理含税价)");
                itemView.setVisibility(View.VISIBLE);

            }else{
                itemView.setVisibility(View.GONE);
            }

        }

        String numStr = MoneyUtil.INSTANCE.formatSaleNum(dataBean.getSales());
        // An empty result from formatSaleNum hides the sales view; otherwise it shows with the 已售
        // prefix, so a formatted count of 12 reads 已售12.
        if (numStr.isEmpty()){
            baseViewHolder.setGone(R.id.ietm_home_tab_detail_salesId ,false);
        }else{
            baseViewHolder.setGone(R.id.ietm_home_tab_detail_salesId ,true);
            baseViewHolder.setText(R.id.ietm_home_tab_detail_salesId ,"已售" + numStr );
        }

    }
}
