/*
 * Binds each goods entry on the order-confirmation list to its row: title, specification, price,
 * image, fee, total, quantity, coupon label and remark. Entries of type "projectdetail" hold these
 * values directly, while other entries read them from the nested getGoods() object. Remark edits
 * are written back into mData as the user types. The minus button recomputes fee and total locally
 * before notifying the listener. The plus button only increments the count and leaves the
 * recalculation to the listener.
 */
package com.valnodor.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.ui.inter.OnConfirmAddAndSubListenner;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.UserAccountManage;

import java.util.List;

public class ConfirmMenuAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean,BaseViewHolder>{

    /**
     * Receives add and subtract events with the entry's mData index and its type string.
     */
    private OnConfirmAddAndSubListenner mListenner;
    public ConfirmMenuAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsDetailBean.DataBean> data,OnConfirmAddAndSubListenner Listenner) {
        super(layoutResId, data);
        mListenner = Listenner;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean item) {
        // Layout position counts one row before the goods rows, so one is subtracted to index
        // mData. For example, the first goods row at layout position 1 maps to index 0.
        final int pos = helper.getLayoutPosition()-1;
        final GoodsDetailBean.DataBean dataBean = mData.get(pos);

        final TextView youhuiquan = helper.getView(R.id.confirm_menu_youhuiquanId);
        helper.addOnClickListener(R.id.item_confirm_menu_youhuiquanId);
        helper.addOnClickListener(R.id.item_confirm_menu_num_otherId);
        helper.setText(R.id.numId,"共"+String.valueOf(item.getNum())+"件商品");

        // "projectdetail" entries keep their title, prices, specifications and express fees on
        // themselves; every other type keeps them on getGoods().
        if (dataBean.getType().equals("projectdetail")){
            helper.setText(R.id.item_confirm_menu_titleId,""+dataBean.getTitle());//标题
            if (dataBean.getSpecifications() != null && dataBean.getSpecifications().size() >0){
                helper.setText(R.id.item_confirm_menu_specitionId,""+dataBean.getSpecifications().get(0).getName());//规格

            }
            // Agents see the agent price, and all other users see the regular price. The minus
            // handler below uses the same choice.
            helper.setText(R.id.item_confirm_menu_priceId,"￥"+
                    (UserAccountManage.isAgent(MyApp.getContext())? dataBean.getAgentPrice(): dataBean.getPrice())+"");//显示价格

            if (dataBean.getBanner() != null && dataBean.getBanner().size() >0){
                ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getBanner().get(0),(ImageView)helper.getView(R.id.item_confirm_menu_imageviewId),R.drawable.defult_zheng);//图片
            }


        }else{
            helper.setText(R.id.item_confirm_menu_titleId,dataBean.getGoods().getTitle());//标题
            helper.setText(R.id.item_confirm_menu_specitionId,""+dataBean.getSpecification());//规格
            helper.setText(R.id.item_confirm_menu_priceId,"￥"+dataBean.getGoods().getPrice());//显示价格
            if (dataBean.getBanner() != null && dataBean.getBanner().size() >0){
                ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getBanner().get(0),(ImageView)helper.getView(R.id.item_confirm_menu_imageviewId),R.drawable.defult_zheng);//图片
            }
            // This loads into the same ImageView after the banner image, so a non-empty goods
            // image replaces the banner.
            if (dataBean.getGoods() != null && StringUtils.isNotEmpty(dataBean.getGoods().getImgs())){
                ImageLoaderUtil.LoadImageForPlaceId(mContext,dataBean.getGoods().getImgs(),(ImageView)helper.getView(R.id.item_confirm_menu_imageviewId),R.drawable.defult_zheng);//图片

            }

        }

        helper.setText(R.id.item_confirm_menu_terminal_priceId,""+ CalculateUtil.formatDouble2(dataBean.getTotalPrice()));
        helper.setText(R.id.item_confirm_menu_numId,"×"+dataBean.getNum());
        helper.setText(R.id.item_confirm_menu_num_otherId,""+dataBean.getNum());
        helper.setText(R.id.item_confirm_menu_feeId,"快递"+CalculateUtil.formatDouble2(dataBean.getExpressFeeTotal()));
        // With no coupon chosen, the row shows a right-aligned prompt; a chosen coupon name is
        // shown left-aligned.
        if (StringUtils.isEmpty(dataBean.getCouponsName())){
            helper.setText(R.id.confirm_menu_youhuiquanId,"请选择");
            youhuiquan.setGravity(Gravity.RIGHT);
        }else{
            helper.setText(R.id.confirm_menu_youhuiquanId,dataBean.getCouponsName()+"");
            youhuiquan.setGravity(Gravity.LEFT);
        }
        final EditText editText = helper.getView(R.id.item_confirm_menu_remarkId);
        // Rows are recycled, so the watcher from the previous binding is kept in the tag and
        // removed here. Otherwise the setText below would fire it and write this row's remark into
        // another entry's data.
        if( editText.getTag() instanceof TextWatcher){
            //如果有就是取消之前的监听事件
            editText.removeTextChangedListener((TextWatcher)editText.getTag());
        }
        // The saved remark is restored before the new watcher is attached, so loading it does not
        // trigger a write-back.
        editText.setText(dataBean.getRemark());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whatever the user types is stored on the entry at pos; clearing the field stores
                // an empty string.
                if(StringUtils.isNotEmpty(s.toString())){
                    mData.get(pos).setRemark(s.toString());
                }else{
                    mData.get(pos).setRemark("");
                }

            }
        };
        editText.addTextChangedListener(textWatcher);
        // The tag keeps this watcher so the next binding of this view can detach it.
        editText.setTag(textWatcher);
        ImageView jia = helper.getView(R.id.item_confirm_menu_jiaId);
        final TextView numOther = helper.getView(R.id.item_confirm_menu_num_otherId);
        final TextView numOne = helper.getView(R.id.item_confirm_menu_numId);
        final TextView fei = helper.getView(R.id.item_confirm_menu_feeId);
        final TextView totalPrice = helper.getView(R.id.item_confirm_menu_terminal_priceId);
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the count changes here; fee, total and labels are left to
                // confirmAddListenner.
                item.setNum(item.getNum()+1);
                mListenner.confirmAddListenner(pos,item.getType());
            }
        });
        ImageView jian = helper.getView(R.id.item_confirm_menu_jianId);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailBean.DataBean dataBean1 = mData.get(pos);
                // The count never drops below 1. At 1, a toast is shown and nothing changes.
                if(dataBean1.getNum() <= 1){
                    Toast.makeText(mContext,"受不了了，宝贝不能再减少了哦",Toast.LENGTH_SHORT).show();
                }else{
                    dataBean1.setNum(dataBean1.getNum()-1);
                    if (dataBean1.getType().equals("projectdetail")){
                        // Fee is the first-item fee plus the add-on fee for each extra item, e.g.
                        // expressFee 10, expressFeeAdd 2, new num 3 gives 10 + 2*2 = 14. The total
                        // drops by one unit price (the agent price for agents, as the totals use)
                        // plus one add-on fee, e.g. 100 - 20 - 2 = 78.
                        dataBean1.setExpressFeeTotal(dataBean1.getExpressFee()+ dataBean1.getExpressFeeAdd()*(dataBean1.getNum()-1));
                        dataBean1.setTotalPrice(dataBean1.getTotalPrice() - (UserAccountManage.isAgent(MyApp.getContext())? dataBean1.getAgentPrice(): dataBean1.getPrice())-dataBean1.getExpressFeeAdd());
                    }else{
                        // Same fee and total formulas as the projectdetail branch, but reading
                        // price, agent price and fees from the nested goods object.
                        dataBean1.setExpressFeeTotal(dataBean1.getGoods().getExpressFee()+dataBean1.getGoods().getExpressFeeAdd()*(dataBean1.getNum()-1));
                        dataBean1.setTotalPrice(dataBean1.getTotalPrice() - (UserAccountManage.isAgent(MyApp.getContext())? dataBean1.getGoods().getAgentPrice(): dataBean1.getGoods().getPrice())-dataBean1.getGoods().getExpressFeeAdd());
                    }

                    // The visible labels are updated in place instead of re-binding the row.
                    numOther.setText(""+dataBean1.getNum());
                    fei.setText("快递"+dataBean1.getExpressFeeTotal());
                    numOne.setText("×"+dataBean1.getNum());
                    totalPrice.setText("￥"+dataBean1.getTotalPrice());

                    // The listener is called after the entry's count, fee and total already show
                    // the decrement.
                    mListenner.confirmSubListenner(pos,dataBean1.getType());
                }
            }
        });
    }

    public void setAddSubView(){

    }
}
