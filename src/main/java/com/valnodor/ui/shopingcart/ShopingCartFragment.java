/*
 * Shows the user's cart as a pull-to-refresh list and keeps a price total for the ticked rows.
 * Pull-to-refresh, startRefresh and load-more ask the presenter for rows, and the replies come
 * back through loadShopCartData or loadMoreShopCartData. Those rows land in beanList, the same
 * list the adapter shows. Tick and count callbacks from the adapter, select-all and deletion
 * refresh the price text by summing the ticked rows again rather than keeping a running sum.
 * Checkout turns the ticked rows into a ConfirmMenuHandleBean and opens ConfirmMenuNewActivity;
 * delete sends their ids as one comma list and removes the rows once the presenter answers.
 */
package com.valnodor.ui.shopingcart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valnodor.R;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.ui.adapter.ShopingCartAdapter;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.publicarea.ConfirmMenuNewActivity;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.ui.shopingcart.contract.OnJieSuanListenner;
import com.valnodor.ui.shopingcart.contract.ShopingCartContract;
import com.valnodor.ui.shopingcart.presenter.ShopingCartPresenter;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.widget.CustomLoadMoreView;
import com.valnodor.widget.TaoBaoHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopingCartFragment extends BaseFragment<ShopingCartPresenter>
        implements ShopingCartContract.View, View.OnClickListener, OnJieSuanListenner {


    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.fragment_message_recycleviewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_shopingcart_delete_textId)
    TextView deleteTextView;
    @BindView(R.id.fragment_shop_total_priceId)
    TextView totalPriceTextView;
    @BindView(R.id.fragment_shopingcart_quanxuanId)
    ImageView quanXuanImageView;
    @BindView(R.id.fragment_shopingcart_quanxuanllId)
    LinearLayout quanxuanLinearLayout;
    @BindView(R.id.fragment_shopingcart_jiesuanimageviewId)
    ImageView goJieSuanImageView;

    private ShopingCartAdapter shopingCartAdapter;
    /**
     * Set to zero on refresh and changed by select-all, but the shown total comes from
     * getSelectTotalPriceStr, which sums the rows each time.
     */
    private double totalPrice;

    /**
     * Page number for the next request; reset to 1 by each refresh and raised by one before each
     * load-more.
     */
    int page = 1;
    /**
     * Rows asked for per page; a reply with fewer rows than this, e.g. 37 of 1000, ends load-more.
     */
    int size = 1000;
    /**
     * Comma-joined pids of the rows sent for the last delete, built by postDeleteItem.
     */
    private String cartIds;
    /**
     * Rows on screen, created in bindView and handed to the adapter, so filling or clearing it
     * changes what the list shows once the adapter is notified.
     */
    private List<MyShopCartBean.DataBean> beanList;


    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static ShopingCartFragment newInstance() {
        Bundle args = new Bundle();
        ShopingCartFragment fragment = new ShopingCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_shopingcart;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Lets horizontal drags go to the content instead of starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        TaoBaoHeader taoBaoHeader = new TaoBaoHeader(getActivity());
        taoBaoHeader.setTaoBaoHandler(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(taoBaoHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the recycler view is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears rows and total before the request so page 1 replaces the old rows instead
                // of adding to them; loadShopCartData later ends the pull animation.
                beanList.clear();
                totalPrice = 0.00;
                totalPriceTextView.setText(getSelectTotalPriceStr());
                page = 1;
                mPresenter.getListMyCart(page, size, "new");

            }
        });
        // Created after the refresh handler is set; that works because the handler only runs on a
        // later pull.
        beanList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(shopingCartAdapter = new ShopingCartAdapter(getActivity(),
                R.layout.item_shoping, beanList));
        shopingCartAdapter.setJieSuanListenner(this);
        // The title, finish area and picture of a row all open the goods detail page for that
        // row's goodsId, passed as a string.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_Shoping_titleId:
                        ShopDetailActivity.onStart(getActivity(), beanList.get(position).getGoodsId() + "");
                        break;
                    case R.id.item_shoping_finish_llId:
                        ShopDetailActivity.onStart(getActivity(), beanList.get(position).getGoodsId() + "");
                        break;
                    case R.id.item_Shoping_imageviewId:
                        ShopDetailActivity.onStart(getActivity(), beanList.get(position).getGoodsId() + "");
                        break;

                }
            }
        });

        shopingCartAdapter.setLoadMoreView(new CustomLoadMoreView());

        deleteTextView.setOnClickListener(this);
        LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop_header, null);

        quanxuanLinearLayout.setOnClickListener(this);
        goJieSuanImageView.setOnClickListener(this);

        // Raises page before the request, so the first load-more asks for page 2.
        shopingCartAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                mPresenter.getListMyCart(page, size, "more");

            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {

    }

    /**
     * Public refresh with a loading dialog. The null check covers a call before bindView has made
     * beanList; in that case page keeps its current value.
     */
    public void startRefresh() {
        showLoadingDialog();
        if (null != beanList) {
            beanList.clear();
            page = 1;
            totalPrice = 0.00;
            totalPriceTextView.setText(getSelectTotalPriceStr());

        }
        mPresenter.getListMyCart(page, size, "new");
    }

    @Override
    public void loadShopCartData(List<MyShopCartBean.DataBean> myShopCartBean) {
        // Both refresh paths end here, so the dialog and the pull animation stop before any
        // checks. A null list stands for a failed request.
        hideLoadingDialog();
        mPtrFrameLayout.refreshComplete();
        if (null == myShopCartBean) {
            T("请求失败");
            return;
        }
        if (myShopCartBean.size() == 0) {
            shopingCartAdapter.setEmptyView(R.layout.view_empty, mRecyclerView);
        }
        // Appends to beanList, which the refresh cleared, then hands that same list back to the
        // adapter.
        beanList.addAll(myShopCartBean);
        shopingCartAdapter.setNewData(beanList);
        // Fewer rows than size means this was the last page, e.g. 37 < 1000, so load-more is
        // ended.
        if (myShopCartBean.size() < size) {
            shopingCartAdapter.loadMoreEnd(true);
        }
        // The select-all icon goes back to unselect after every successful fresh load.
        quanXuanImageView.setImageResource(R.drawable.unselect);

    }

    @Override
    public void loadMoreShopCartData(List<MyShopCartBean.DataBean> myShopCartBean) {
        // On failure loadMoreFail lets the user retry; page has already been raised.
        if (null == myShopCartBean) {
            T("请求失败");
            shopingCartAdapter.loadMoreFail();
            return;
        }
        // The adapter appends to its own list, the one given to setNewData, so the new rows also
        // appear in beanList, which setAllSelect below walks.
        shopingCartAdapter.addData(myShopCartBean);
        shopingCartAdapter.loadMoreComplete();
        if (myShopCartBean.size() < size) {
            shopingCartAdapter.loadMoreEnd();
        }

        // When select-all is on, the new rows are ticked too if they have stock.
        if (allSelect) {
            setAllSelect();
        }
    }

    @Override
    public void loadDeleteShopCartData(String result) {
        hideLoadingDialog();
        if (null == result) {
            T("请求失败");
            return;
        }
        // Walks backward so removing a row does not shift the rows still to be checked; only rows
        // flagged by postDeleteItem are removed.
        for (int i = beanList.size() - 1; i >= 0; i--) {
            if (beanList.get(i).isDelete()) {
                beanList.remove(i);
            }
        }
        shopingCartAdapter.notifyDataSetChanged();
        totalPriceTextView.setText(getSelectTotalPriceStr());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Ticks each row whose specification has stock above zero and unticks the rest; a row without
     * specification data counts as stock 0. Then redraws the list and the price text.
     */
    private void setAllSelect() {
        for (int i = 0; i < beanList.size(); i++) {
            int stock = 0;
            if (beanList.get(i).getSpecificationData() != null) {
                stock = beanList.get(i).getSpecificationData().getStock();
            }
            if (stock > 0) {
                beanList.get(i).setSelect(true);
            } else {
                beanList.get(i).setSelect(false);
            }
        }
        shopingCartAdapter.notifyDataSetChanged();
        totalPriceTextView.setText(getSelectTotalPriceStr());
    }

    private boolean allSelect;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_shopingcart_delete_textId:
                deleteItem();
                break;
            case R.id.fragment_shopingcart_quanxuanllId:

                boolean someOneSoldOut = false;
                // The icon's current drawable is compared with the select drawable by constant
                // state to tell whether select-all is on; if it is, every row is unticked,
                // otherwise rows with stock are ticked.
                if (quanXuanImageView.getDrawable().getCurrent().getConstantState()
                        .equals(mContext.getResources().getDrawable(R.drawable.select).getConstantState())) {
                    quanXuanImageView.setImageResource(R.drawable.unselect);
                    allSelect=false;
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).setSelect(false);
                    }
                    totalPrice = 0.0;
                } else {
                    quanXuanImageView.setImageResource(R.drawable.select);
                    allSelect = true;
                    totalPrice = 0.0;

                    for (int i = 0; i < beanList.size(); i++) {

                        int stock = 0;
                        if (beanList.get(i).getSpecificationData() != null) {
                            stock = beanList.get(i).getSpecificationData().getStock();
                        }
                        if (stock > 0) {
                            beanList.get(i).setSelect(true);
                            totalPrice += beanList.get(i).getPrice();
                        } else {
                            // A row with no stock stays unticked and triggers the out-of-stock
                            // toast after the loop.
                            beanList.get(i).setSelect(false);
                            someOneSoldOut = true;
                        }
                    }

                }
                totalPriceTextView.setText(getSelectTotalPriceStr());

                shopingCartAdapter.notifyDataSetChanged();
                if (someOneSoldOut) {
                    Toast.makeText(mContext, "部分商品无货,请联系客服补货", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fragment_shopingcart_jiesuanimageviewId:
                boolean hasSelected = false;
                // Stops at the first ticked row: one is enough to go on, and the bean is built
                // from all ticked rows via getSelectList, so the activity starts once.
                for (int i = 0; i < beanList.size(); i++) {
                    if (beanList.get(i).isSelect()) {
                        hasSelected = true;
                        Intent intent = new Intent(getActivity(), ConfirmMenuNewActivity.class);
                        ConfirmMenuHandleBean confirmMenuBean = handleMergeData(getSelectList());
                        intent.putExtra("data", confirmMenuBean);
                        startActivity(intent);
                        break;
                    }
                }
                if (!hasSelected) {
                    T("还没有选择商品哦");
                }
                break;
        }
    }

    /**
     * Builds the order summary from the selected rows. Both totals are summed as BigDecimal, for
     * example 10.5 + 20 = 30.5; a row whose goods have no priceWithTax adds its plain price to the
     * with-tax total. The summary has tax if any goods has a nonzero priceWithTax.
     */
    private ConfirmMenuHandleBean handleMergeData(List<MyShopCartBean.DataBean> selectList) {
        ConfirmMenuHandleBean confirmMenuBean = new ConfirmMenuHandleBean();
        ArrayList<ConfirmMenuHandleBean.GoodsBean> list = new ArrayList<>();
        BigDecimal allPriceBigDecimal = NumberUtils.object2BigDecimal(0);
        BigDecimal allPriceBigDecimalWithTax = NumberUtils.object2BigDecimal(0);
        boolean hasTax = false;
        for (MyShopCartBean.DataBean dataBean : selectList) {
            allPriceBigDecimal = allPriceBigDecimal.add(NumberUtils.object2BigDecimal(dataBean.getPrice()));
            // The zero test reads the goods' priceWithTax, while the amount added is the row's own
            // priceWithTax; e.g. goods 11.3 and row 22.6 add 22.6.
            double priceWithTax = NumberUtils.isDoubleZero(dataBean.getGoods().priceWithTax) ? dataBean.getPrice() : dataBean.priceWithTax;
            allPriceBigDecimalWithTax = allPriceBigDecimalWithTax.add(NumberUtils.object2BigDecimal(priceWithTax));
            ConfirmMenuHandleBean.GoodsBean goodsBean = new ConfirmMenuHandleBean.GoodsBean();
            goodsBean.setCartId(dataBean.getPid());
            goodsBean.setSpecificationName(dataBean.getSpecification());
            goodsBean.setSpecificationImagePath(dataBean.getSpecificationImagePath());
            goodsBean.setGoodsId(dataBean.getGoodsId());
            goodsBean.setImg(dataBean.getGoods().getImgs());
            goodsBean.setNum(dataBean.getNum());
            goodsBean.setSpecificationId(dataBean.getSpecificationId());
            goodsBean.setTitle(dataBean.getGoods().getTitle());
            goodsBean.setTotalPrice(NumberUtils.object2BigDecimal(dataBean.getPrice()));
            goodsBean.setFinalTotalPrice(NumberUtils.object2BigDecimal(0));
            goodsBean.setUnitPrice(dataBean.getGoods().getPrice());
            goodsBean.setPrice(dataBean.getGoods().getPrice());
            // The test reads the row's agentPrice, but the value set comes from the goods: its
            // price when the row's agentPrice is zero, else its agentPrice.
            if (NumberUtils.isDoubleZero(dataBean.getAgentPrice())) {
                goodsBean.setAgentPrice(dataBean.getGoods().getPrice());
            } else {
                goodsBean.setAgentPrice(dataBean.getGoods().getAgentPrice());
            }

            goodsBean.setPriceWithTax(dataBean.getGoods().priceWithTax);
            goodsBean.setAgentPriceWithTax(dataBean.getGoods().getAgentPriceWithTax());
            goodsBean.hasTaxRate=!NumberUtils.isDoubleZero((dataBean.getGoods().priceWithTax));
            // Once one goods has tax, hasTax stays true for the rest of the loop.
            if(!hasTax){
                hasTax=goodsBean.hasTaxRate;
            }
            list.add(goodsBean);
        }
        confirmMenuBean.setType(1);
        confirmMenuBean.hasTaxRate=hasTax;
        confirmMenuBean.setAllTotalPriceWithTax(allPriceBigDecimalWithTax);
        confirmMenuBean.setAllTotalPrice(allPriceBigDecimal);
        confirmMenuBean.setGoodsBeans(list);
        return confirmMenuBean;
    }

    /**
     * Sends the delete only if at least one row is ticked, so postDeleteItem always has an id list
     * to trim; otherwise a toast asks the user to pick rows.
     */
    private void deleteItem() {
        if (null == beanList) {
            return;
        }


        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                postDeleteItem();
                return;
            }

        }
        T("请选择要删除的物品");

    }

    private void postDeleteItem() {
        // Each ticked pid is added with a leading comma and flagged for deletion, e.g. pids 5 and
        // 9 give ",5,9", and substring(1) drops the first comma to send "5,9". The flags tell
        // loadDeleteShopCartData which rows to remove.
        cartIds = "";
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                cartIds += "," + beanList.get(i).getPid();
                beanList.get(i).setDelete(true);
            }
        }

        showLoadingDialog();
        mPresenter.deleteShopCart(cartIds.substring(1), 1);
    }

    @Override
    public void JieSuanListenner(double price, String status, int position) {

        totalPriceTextView.setText(getSelectTotalPriceStr());
        for (int i = 0; i < beanList.size(); i++) {
            if (!beanList.get(i).isSelect()) {
                quanXuanImageView.setImageResource(R.drawable.unselect);
                return;
            }
        }
        quanXuanImageView.setImageResource(R.drawable.select);


    }

    @Override
    public void AddSubtractListener(double price, String status, int position, boolean isSelect) {
        if (!isSelect) {
            return;
        }
        totalPriceTextView.setText(getSelectTotalPriceStr());


    }

    @Override
    public void editorListenner(int count, long cartId, int position) {
        mPresenter.editShopCart(cartId + "", count);
    }

    /**
     * Uses the with-tax sum with a (含税) suffix when hasTax is true, else the plain sum; e.g. a
     * with-tax total of 28.0 shows as ￥28.0(含税).
     */
    private String getSelectTotalPriceStr() {
        if (hasTax()) {
            return "￥" + getSelectTotalPriceWithTax() + "(含税)";
        } else {
            return "￥" + getSelectTotalPriceWithoutTax();
        }
    }
    /**
     * Sum of goods priceWithTax × quantity over selected rows, for example 12.5 × 2 + 3 × 1 =
     * 28.0, passed through CalculateUtil.formatDouble2. 含税价为0时取普通价格, as the cart rows do.
     */
    public double getSelectTotalPriceWithTax(){
        double total = 0.0;
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                GoodsDetailBean.DataBean.GoodsBean goods = beanList.get(i).getGoods();
                total += (NumberUtils.isDoubleZero(goods.priceWithTax) ? goods.getPrice() : goods.priceWithTax) * beanList.get(i).getNum();
            }
        }
        return CalculateUtil.formatDouble2(total);
    }

    /**
     * Sum of goods price × quantity over ticked rows, e.g. 8 × 3 + 1.5 × 2 = 27.0, passed through
     * CalculateUtil.formatDouble2.
     */
    public double getSelectTotalPriceWithoutTax(){
        double total = 0.0;
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                total += beanList.get(i).getGoods().getPrice() * beanList.get(i).getNum();
            }
        }
        return CalculateUtil.formatDouble2(total);
    }

    /**
     * Decided by the first ticked row only: true when that row's own priceWithTax is nonzero. With
     * nothing ticked it returns false, so an empty selection shows the plain total.
     */
    private boolean hasTax() {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                return !NumberUtils.isDoubleZero(beanList.get(i).priceWithTax);
            }
        }
        return false;
    }

    /**
     * Ticked rows in list order, in a new list; the row objects themselves are shared with
     * beanList.
     */
    public List<MyShopCartBean.DataBean> getSelectList() {
        List<MyShopCartBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelect()) {
                list.add(beanList.get(i));
            }
        }
        return list;
    }
}
