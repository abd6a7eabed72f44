/*
 * Binds each goods line of an order confirmation list. convert picks a rounded background from the
 * row's adapter position, loads the specification image (or the goods image as a fallback), and
 * fills the title and specification. It then hands off to notifyItemPriceChange, which picks the
 * price text from hasTaxRate, needShowTaxRate and whether the account is an agent, and always
 * writes the quantity.
 */
package com.valnodor.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.UserAccountManage;

import java.util.List;

/**
 * 确认订单
 * */
public class ConfirmMenuNewAdapter extends BaseQuickAdapter<ConfirmMenuHandleBean.GoodsBean, BaseViewHolder> {

    public ConfirmMenuNewAdapter(int layoutResId, @Nullable List<ConfirmMenuHandleBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmMenuHandleBean.GoodsBean item) {
        // Position 1 gets the top-rounded background and every later position the bottom-rounded
        // one; position 0 is not touched here.
        int position = helper.getAdapterPosition();
        LinearLayout linearLayout = helper.getView(R.id.rootId);
        if (position==1){
            linearLayout.setBackgroundResource(R.drawable.ban_yuanjiao_white_top);
        }else{
            if (position>1) {
                linearLayout.setBackgroundResource(R.drawable.ban_yuanjiao_white_bottom);
            }
        }
        String img = item.getSpecificationImagePath();
        // A null or empty specification image falls back to the goods image, so an item with no
        // variant picture shows its main picture.
        if (img == null || img.length()<=0){
            img = item.getImg();
        }
        ImageLoaderUtil.LoadImageForPlaceId(mContext,img,
                (ImageView) helper.getView(R.id.item_confirm_menu_imageviewId),R.drawable.defult_zheng);
        helper.setText(R.id.item_confirm_menu_titleId,item.getTitle());
        helper.setText(R.id.item_confirm_menu_specitionId,item.getSpecificationName());
        notifyItemPriceChange(item,helper,item.needShowTaxRate);
    }

    private void notifyItemPriceChange(ConfirmMenuHandleBean.GoodsBean item, BaseViewHolder helper,boolean needShowTaxRate) {
        // Each bind first restores the defaults: main price shown, agent price hidden, plain
        // antialiased paint. This keeps a strike-through or second price set on a recycled row
        // from carrying over.
        helper.setGone(R.id.item_confirm_menu_priceId,true);
        helper.setGone(R.id.item_confirm_priceId_agent,false);
        ((TextView)helper.getView(R.id.item_confirm_menu_priceId)).getPaint().setAntiAlias(true);
        ((TextView)helper.getView(R.id.item_confirm_menu_priceId)).getPaint().setFlags (Paint.ANTI_ALIAS_FLAG);
        //有税率
        if (item.hasTaxRate){
            if (UserAccountManage.isAgent(mContext)){
                if ( needShowTaxRate )
                    helper.setText(R.id.item_confirm_menu_priceId,"￥"+ item.getAgentPriceWithTax() +"(代理含税价)");
                else{
                    // For an agent without tax display, the taxed agent price is struck through
                    // and the untaxed agent price is shown beside it; 113 and 100 give a
                    // crossed-out "￥113" plus "￥100(不含税)".
                    helper.setText(R.id.item_confirm_menu_priceId,"￥" + item.getAgentPriceWithTax() );
                    TextView textViewPrice = helper.getView(R.id.item_confirm_menu_priceId);
                    textViewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中划线
                    helper.setText(R.id.item_confirm_priceId_agent,"￥" + item.getAgentPrice()+"(不含税)");
                    helper.setGone(R.id.item_confirm_menu_priceId,true);
                    helper.setGone(R.id.item_confirm_priceId_agent,true);
                }
            }else{
                if ( needShowTaxRate)
                    helper.setText(R.id.item_confirm_menu_priceId,"￥"+ item.getPriceWithTax()+"(含税价)");
                else
                    helper.setText(R.id.item_confirm_menu_priceId,"￥" + item.getPrice());
            }
        }else{
            //无税率
            helper.setText(R.id.item_confirm_menu_priceId,"￥" + ( UserAccountManage.isAgent(mContext) ? item.getAgentPrice(): item.getPrice() ));
        }
        // The quantity is written on every path, so 3 becomes "×3".
        helper.setText(R.id.item_confirm_menu_numId,"×"+item.getNum());
    }
}
