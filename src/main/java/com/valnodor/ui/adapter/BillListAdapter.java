/*
 * Binds BillItemBean rows into item_bill_list: title and tax number as text, the default tag
 * visible only when isDefault is 1 and gone otherwise, and the edit label visible only while
 * canEdit is true.
 */
package com.valnodor.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.module.BillItemBean;

/**
 * 发票抬头列表；可编辑时每行显示“编辑”
 */
public class BillListAdapter extends BaseQuickAdapter<BillItemBean, BaseViewHolder> {
    private boolean canEdit;

    public BillListAdapter() {
        super(R.layout.item_bill_list);
    }

    /**
     * All rows show or hide the edit label together, so the whole list is redrawn.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemBean item) {
        helper.setText(R.id.tv_bill_title, item.title)
                .setText(R.id.tv_bill_tax_num, item.taxNum)
                .setGone(R.id.tv_bill_default, item.isDefault == 1)
                .setGone(R.id.tv_bill_edit, canEdit);
    }
}
