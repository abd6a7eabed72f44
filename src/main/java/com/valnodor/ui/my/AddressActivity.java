/*
 * Lists the user's delivery addresses as inflated rows in a LinearLayout inside a scroll view,
 * loading them from AddressPresenter in pages of ten. onResume and a successful create or edit
 * result reload page 1 as "new", and scrolling to the bottom fetches the next page as "more";
 * every answer comes back through loadShouHuoData. Each row can make its address the default, open
 * it for editing, or delete it after confirmation, and the presenter answers with the row index.
 * mMyAddressBean and the row views are kept in the same order, so a child index is also a list
 * index.
 */
package com.valnodor.ui.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnodor.R;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.inter.ScrollViewListener;
import com.valnodor.ui.my.contract.AddressContract;
import com.valnodor.ui.my.presenter.AddressPresenter;
import com.valnodor.utils.ImageUtil;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.HeadNavigationBar;
import com.valnodor.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View{

    @BindView(R.id.activity_address_headId)
    HeadNavigationBar mHeadNavigationBar;
    @BindView(R.id.activity_address_scrollViewId)
    ObservableScrollView observableScrollView;
    @BindView(R.id.activity_address_listId)
    LinearLayout listLinearLayout;
    /**
     * Address data in the same order as listLinearLayout's children; every add, clear and remove
     * touches both, and the position lookups rely on that.
     */
    private List<MyAddressBean.DataBean> mMyAddressBean;
    /**
     * The last page requested; it is raised before a "more" request and lowered again when that
     * request fails.
     */
    private int page = 1;
    private int size = 10;
    /**
     * True while a request is pending; the scroll listener requests nothing more until it is
     * cleared.
     */
    private boolean isRefresh;
    /**
     * Set when a page comes back with fewer than size entries, which ends scroll paging until a
     * full page arrives.
     */
    private boolean isCompelete;
    /**
     * Reassigned for every inflated row, so afterwards these refer only to the last row's views.
     */
    private TextView nameTextView;
    private TextView mobileTextView;
    private TextView addressTextView;
    private TextView morenAddressTextView;
    private TextView editTextView;
    private TextView deleteTextView;
    private LinearLayout blankLinearLayout;
    private String fromActivity;

    public static void onStart(Context context){
        Intent intent = new Intent(context,AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        fromActivity = getIntent().getStringExtra("fromActivity");
        observableScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 滑到底部时加载下一页; isRefresh holds further scroll events until the page answers
                if (scrollView.isScrolledToBottom() && !isRefresh  && !isCompelete) {
                    isRefresh = true;
                    page++;
                    mPresenter.getShouHuoData(page,size,"more");
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning reloads from the first page, as onActivityResult does.
        page = 1;
        isRefresh = true;
        mPresenter.getShouHuoData(page, size, "new");
    }

    @Override
    public void initData() {
        // Only marks a load as pending and shows the dialog; the page-1 request itself is sent
        // from onResume.
        isRefresh = true;
        showLoadingDialog();
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.activity_address_createimId})
    public void onClick(View v){
        if(v.getId() == R.id.activity_address_createimId){//添加地址
            Intent intent = new Intent(this,CreateAdressActivity.class);
            intent.putExtra("type","add");
            startActivityForResult(intent,StartActivityCodeUtils.REQUEST_CODE_CREATE_ADDRESS);
        }
    }

    @Override
    public void loadShouHuoData(MyAddressBean myAddressBean, String type) {
        // After a failed "new" load isRefresh stays true, so scrolling requests nothing until a
        // later reload succeeds.
        if(myAddressBean == null){
            hideLoadingDialog();
            // A failed next page is asked for again on the next scroll to the bottom.
            if(type.equals("more")){
                page--;
                isRefresh = false;
            }
            return;
        }
        // Code "700" clears the stored login and returns without touching the list or the paging
        // flags.
        if(myAddressBean.getCode()!=null && myAddressBean.getCode().equals("700")) {
            UserAccountManage.clearLogin(this);
            hideLoadingDialog();
            T("未登录");
            return;
        }
        if(myAddressBean.isSuccess() && myAddressBean.getData() != null){
            // A short page is the last one; a full page (also a reloaded first one) lets paging go on.
            isCompelete = myAddressBean.getData().size() < size;//分页显示处理
            if(mMyAddressBean == null){
                mMyAddressBean = new ArrayList<MyAddressBean.DataBean>();
            }
            // A "new" answer replaces everything, so the rows and mMyAddressBean restart together;
            // a "more" answer appends after the rows already shown.
            if(type.equals("new")){
                listLinearLayout.removeAllViews();
                mMyAddressBean.clear();
            }
            mMyAddressBean.addAll(myAddressBean.getData());
            // Rows are built only for this page's entries and appended after the existing ones:
            // with 10 rows shown and 4 entries arriving, the new rows become children 10 to 13.
            int count = myAddressBean.getData().size();
            for(int i = 0;i < count;i++) {
                // Inflated with no parent. Each row gets its own listeners, and they look up their
                // position when clicked instead of capturing i, so positions stay correct after a
                // deletion shifts the rows.
                View headerView = LayoutInflater.from(this).inflate(R.layout.address_manage_item, null);
                nameTextView = headerView.findViewById(R.id.address_manage_item_nameId);
                mobileTextView = headerView.findViewById(R.id.address_manage_item_mobileId);
                addressTextView = headerView.findViewById(R.id.address_manage_item_addressId);
                morenAddressTextView = headerView.findViewById(R.id.address_manage_item_morenaddressId);
                editTextView = headerView.findViewById(R.id.address_manage_item_editId);
                deleteTextView = headerView.findViewById(R.id.address_manage_item_deleteId);
                blankLinearLayout = headerView.findViewById(R.id.address_manage_item_blankId);
                nameTextView.setText(myAddressBean.getData().get(i).getName());
                mobileTextView.setText(myAddressBean.getData().get(i).getPhone());
                addressTextView.setText(myAddressBean.getData().get(i).getAddress());
                if (myAddressBean.getData().get(i).getIsDefault() == 1) {
                    ImageUtil.setTextViewDrawPos(this, morenAddressTextView, R.drawable.shouhuo_select, "left", 10);
                } else {
                    ImageUtil.setTextViewDrawPos(this, morenAddressTextView, R.drawable.shouhuo_unselect, "left", 10);
                }
                morenAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Climbs three parents from the clicked view to the row root, which
                        // depends on that nesting depth in address_manage_item; the child index
                        // doubles as the mMyAddressBean index.
                        int position = listLinearLayout.indexOfChild((View) v.getParent().getParent().getParent());
                        // Sends the whole address back with isDefault set to "1" and pid as
                        // addressId; the list changes only when loadEditShouHuoData answers.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("name", mMyAddressBean.get(position).getName());
                        map.put("area", mMyAddressBean.get(position).getArea());
                        map.put("addressDetail", mMyAddressBean.get(position).getAddress());
                        map.put("phone", mMyAddressBean.get(position).getPhone());
                        map.put("isDefault", "1");
                        map.put("addressId", mMyAddressBean.get(position).getPid() + "");
                        showLoadingDialog();
                        mPresenter.editShouHuoData(map, position);
                    }
                });
                editTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = listLinearLayout.indexOfChild((View) v.getParent().getParent().getParent());
                        Intent intent = new Intent(AddressActivity.this, CreateAdressActivity.class);
                        // Passes the stored bean; a RESULT_OK return with this request code
                        // reloads page 1 in onActivityResult.
                        intent.putExtra("databean", mMyAddressBean.get(position));
                        intent.putExtra("type", "edit");
                        startActivityForResult(intent, StartActivityCodeUtils.REQUEST_CODE_CREATE_ADDRESS);
                    }
                });
                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = listLinearLayout.indexOfChild((View) v.getParent().getParent().getParent());
                        deleteDialog(position);
                    }

                    private void deleteDialog(final int position) {
                        new AlertDialog.Builder(AddressActivity.this)
                                .setMessage("确认要删除该地址吗？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoadingDialog();
                                        // The position was fixed when the row was clicked;
                                        // loadDeleteShouHuoData removes that same index from both
                                        // the rows and the list.
                                        mPresenter.deleteShouHuoData(mMyAddressBean.get(position).getPid() + "", position);
                                    }
                                })
                                .create()
                                .show();

                    }
                });
                listLinearLayout.addView(headerView);
            }
            // Cleared only here and in the "more" failure branches, which lets the scroll listener
            // request again.
            isRefresh = false;
            hideLoadingDialog();
        }else {
            hideLoadingDialog();
            // A failed answer other than code 700 undoes a "more" page, just as a null answer
            // does.
            if(type.equals("more")){
                page--;
                isRefresh = false;
            }
            T("请求出错");
        }
    }

    @Override
    public void loadDeleteShouHuoData(int position) {
        // Removing the view and the entry at the same index keeps the two sequences aligned for
        // later clicks.
        listLinearLayout.removeViewAt(position);
        mMyAddressBean.remove(position);
        hideLoadingDialog();
    }

    @Override
    public void loadEditShouHuoData(int position) {
        hideLoadingDialog();
        // Marks the chosen entry, clears isDefault on all others and redraws each row's icon: with
        // rows 0 to 2 and position 1, only row 1 gets shouhuo_select.
        mMyAddressBean.get(position).setIsDefault(1);
        // Uses the list size as the row count, which holds while rows and entries stay paired.
        for(int j = 0;j < mMyAddressBean.size();j++){
            View index = listLinearLayout.getChildAt(j);
            TextView textView = index.findViewById(R.id.address_manage_item_morenaddressId);
            if(position == j){
                ImageUtil.setTextViewDrawPos(this, textView, R.drawable.shouhuo_select, "left", 10);
            }else {
                mMyAddressBean.get(j).setIsDefault(0);
                ImageUtil.setTextViewDrawPos(this, textView, R.drawable.shouhuo_unselect, "left", 10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the create or edit screen triggers a reload; cancelling leaves the
        // list as it is.
        if(resultCode == RESULT_OK){//重新加载地址信息
            if(requestCode ==StartActivityCodeUtils.REQUEST_CODE_CREATE_ADDRESS ){
                page = 1;
                isRefresh = true;
                showLoadingDialog();
                mPresenter.getShouHuoData(page,size,"new");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
