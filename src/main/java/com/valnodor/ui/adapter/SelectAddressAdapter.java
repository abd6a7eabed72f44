/*
 * Binds a list of addresses for selection: name, phone and address text, a default marker drawn
 * beside the phone number, and a check image for the chosen entry. The chosen state lives in the
 * bean's isGou flag, so the owner changes that flag and rebinds to move the check.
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
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ImageUtil;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBean, BaseViewHolder> {
    public SelectAddressAdapter(@LayoutRes int layoutResId, @Nullable List<MyAddressBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean.DataBean item) {
        int position = helper.getAdapterPosition();

        helper.setText(R.id.item_select_address_nameId, item.getName());
        helper.setText(R.id.item_select_address_mobileId, item.getPhone());
        helper.setText(R.id.item_select_address_addressId, item.getAddress());

        TextView mobileId = helper.getView(R.id.item_select_address_mobileId);
        ImageView gouId = helper.getView(R.id.item_select_address_gougou_iamgeviewId);

        // An isDefault of 1 draws the moren drawable to the right of the phone with a 6dp value
        // converted to pixels; any other value passes a position string other than "right",
        // leaving placement to ImageUtil.
        if (item.getIsDefault() == 1) {
            ImageUtil.setTextViewDrawPos(mContext, mobileId, R.drawable.moren, "right", ContextUtils.dip2px(mContext, 6));
        } else {

            ImageUtil.setTextViewDrawPos(mContext, mobileId, R.drawable.moren, "zzz", ContextUtils.dip2px(mContext, 6));
        }

        //是否勾
        if (item.isGou()) {
            gouId.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so rows stay aligned whether
            // checked or not.
            gouId.setVisibility(View.INVISIBLE);
        }


    }
}
