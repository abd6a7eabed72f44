/*
 * Binds shopping cart rows and handles their in-row actions: toggling selection, entering edit
 * mode, stepping the quantity up or down and finishing an edit. Selection, edit mode, quantity and
 * line prices are stored on each MyShopCartBean.DataBean so a rebind restores them, and every
 * change is reported to the OnJieSuanListenner, which receives the amounts and positions. The
 * listener must be set through setJieSuanListenner before any of these taps, as the handlers call
 * it without a check. Title, image and finish-row taps go to the adapter's item-child click
 * listener instead.
 */
package com.valnodor.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnodor.R;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.ui.shopingcart.contract.OnJieSuanListenner;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.utils.UserAccountManage;

import java.util.List;

public class ShopingCartAdapter extends BaseQuickAdapter<MyShopCartBean.DataBean, BaseViewHolder> {


    /**
     * Context passed to the constructor; inside this class it hides the base adapter's context and
     * is used for toasts, resources and image loading.
     */
    private Context mContext;
    private OnJieSuanListenner mListenner;//购物车商品选中监听器


    public ShopingCartAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MyShopCartBean.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent as mRecyclerView; the cast assumes this adapter is only attached to a
        // RecyclerView.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    private RecyclerView mRecyclerView;

    public void setJieSuanListenner(OnJieSuanListenner listenner) {
        mListenner = listenner;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyShopCartBean.DataBean dataBean) {
        // The position is fixed at bind time and captured by every click handler below, so each
        // handler reads and writes mData at the row's position as of this bind.
        final int position = helper.getLayoutPosition();

        final TextView priceTv = helper.getView(R.id.item_shoping_price_textId);
        final TextView numTv = helper.getView(R.id.item_shoping_num_textId);
        final ImageView isselectImg = helper.getView(R.id.item_shoping_isselectId);
        LinearLayout isselectllImg = helper.getView(R.id.item_shoping_isselectllId);

        //点击事件由外部处理
        helper.addOnClickListener(R.id.item_Shoping_titleId);
        helper.addOnClickListener(R.id.item_shoping_finish_llId);
        helper.addOnClickListener(R.id.item_Shoping_imageviewId);

        // 是否选中
        isselectllImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int stock = 0;
                if (mData.get(position).getSpecificationData() != null) {
                    stock = mData.get(position).getSpecificationData().getStock();
                }

                // Out-of-stock rows, including rows with no specification data (counted as stock
                // 0), cannot be selected: the tap only shows a toast and nothing is reported.
                if (stock <= 0) {

                    Toast.makeText(mContext, "商品无货，请联系客服补货", Toast.LENGTH_SHORT).show();
                    return;

                }

                //含税价为0时取普通价格
                double dingJia = 0.00;
                // Unit price is priceWithTax unless it is zero, then the plain price; the same
                // rule is repeated in the + and - handlers.
                if (NumberUtils.isDoubleZero(mData.get(position).getGoods().priceWithTax)) {
                    dingJia = mData.get(position).getGoods().getPrice();
                } else {
                    dingJia = mData.get(position).getGoods().priceWithTax;
                }

                int shuliang = mData.get(position).getNum();
                // The current state is read back from the image, not the bean; a selected row is
                // cleared and reports the line amount to subtract, otherwise it is selected and
                // reports it to add. Example: num 3 at unit price 10.0 reports 30.0.
                if (getIsSelect(isselectImg, position)) {
                    mData.get(position).setSelect(false);
                    isselectImg.setImageResource(R.drawable.unselect);
                    mListenner.JieSuanListenner(shuliang * dingJia, "subtract", position);
                } else {
                    mData.get(position).setSelect(true);
                    isselectImg.setImageResource(R.drawable.select);
                    mListenner.JieSuanListenner(shuliang * dingJia, "add", position);
                }

            }
        });


        final ImageView editoImg = helper.getView(R.id.item_shoping_editor_imageId);
        LinearLayout editorImgll = helper.getView(R.id.item_shoping_editor_imagellId);
        final LinearLayout finishll = helper.getView(R.id.item_shoping_finish_llId);
        final LinearLayout editorll = helper.getView(R.id.item_shoping_editor_llId);

        //编辑按钮点击监听
        editorImgll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the row into edit mode and records it on the bean so the rebind branch
                // at the end of convert shows the same state when this view is recycled or
                // refreshed.
                editoImg.setVisibility(View.GONE);
                editorll.setVisibility(View.VISIBLE);
                finishll.setVisibility(View.GONE);
                mData.get(position).setRecordEditor(true);

            }
        });


        final ImageView jiaImg = helper.getView(R.id.item_shoping_jia_imageId);
        final ImageView jiaJian = helper.getView(R.id.item_shoping_jian_imageId);
        final ImageView finishImg = helper.getView(R.id.item_shoping_finish_imageId);


        final TextView sphuliangTv = helper.getView(R.id.item_shoping_numb_textId);

        //点击+
        jiaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //含税价为0时取普通价格
                double dingJia = 0.00;
                if (NumberUtils.isDoubleZero(mData.get(position).getGoods().priceWithTax)) {
                    dingJia = mData.get(position).getGoods().getPrice();
                } else {
                    dingJia = mData.get(position).getGoods().priceWithTax;
                }

                // Quantity rises with no upper bound here; both count views are updated in place
                // without a rebind.
                int num = mData.get(position).getNum();
                num++;
                mData.get(position).setNum(num);

                sphuliangTv.setText("" + num);
                numTv.setText("×" + num);


                // Line totals are recomputed from the unit prices, e.g. num 4 at price 2.5 gives
                // 10.0, and the tax total is stored as a float. The listener gets only the unit
                // price and whether the row is selected, so it can move the total by one unit.
                mData.get(position).setPrice(num * mData.get(position).getGoods().getPrice());
                mData.get(position).priceWithTax = (float) (num * mData.get(position).getGoods().getPriceWithTax());
                mListenner.AddSubtractListener(dingJia, "add", position, getIsSelect(isselectImg, position));
            }

        });

        //点击-
        jiaJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //含税价为0时取普通价格
                double dingJia = 0.00;
                if (NumberUtils.isDoubleZero(mData.get(position).getGoods().priceWithTax)) {
                    dingJia = mData.get(position).getGoods().getPrice();
                } else {
                    dingJia = mData.get(position).getGoods().priceWithTax;
                }


                int num = mData.get(position).getNum();
                // The quantity never drops below 1: at 1 the tap only shows a toast; at 2 it goes
                // to 1 and the unit price is reported for subtraction.
                if (num <= 1) {
                    Toast.makeText(mContext, "受不了了，宝贝不能再减少了哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                num--;
                mData.get(position).setNum(num);


                sphuliangTv.setText("" + num);
                numTv.setText("×" + num);


                mData.get(position).setPrice(num * mData.get(position).getGoods().getPrice());
                mData.get(position).priceWithTax = (float) (num * mData.get(position).getGoods().getPriceWithTax());
                mListenner.AddSubtractListener(dingJia, "subtract", position, getIsSelect(isselectImg, position));
            }
        });

        //完成编辑
        finishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //编辑接口
                int num = mData.get(position).getNum();
                // The listener receives the final quantity and the bean's pid only here, after any
                // number of + and - taps.
                mListenner.editorListenner(num, mData.get(position).getPid(), position);


                editoImg.setVisibility(View.VISIBLE);
                editorll.setVisibility(View.GONE);
                finishll.setVisibility(View.VISIBLE);

                mData.get(position).setRecordEditor(false);

            }
        });


        ImageView soldOutIV = helper.getView(R.id.item_shoping_finish_soldOutImageView);

        int stock = 0;
        if (mData.get(position).getSpecificationData() != null) {
            stock = mData.get(position).getSpecificationData().getStock();
        }

        if (stock <= 0) {
            // INVISIBLE keeps the sold-out badge's space when the row is in stock.
            soldOutIV.setVisibility(View.VISIBLE);
        } else {
            soldOutIV.setVisibility(View.INVISIBLE);
        }


        String imgss = mData.get(position).getSpecificationImagePath();
        // The specification image wins; a null or empty path falls back to the goods image.
        if (imgss == null || imgss.length() <= 0) {
            imgss = mData.get(position).getGoods().getImgs();
        }

        //设置图片
        ImageLoaderUtil.LoadImageForPlaceId(mContext, imgss,
                (ImageView) helper.getView(R.id.item_shoping_finish_imageviewId), R.drawable.defult_zheng);


        // Display uses the same zero test as the handlers, and agents see a label marking the
        // taxed price as the agent price.
        if (NumberUtils.isDoubleZero(mData.get(position).getGoods().priceWithTax)) {
            priceTv.setText("￥" + mData.get(position).getGoods().getPrice());
        } else {
            double dinajia = mData.get(position).getGoods().priceWithTax;


            if (UserAccountManage.isAgent(mContext)) {
                priceTv.setText("￥" + dinajia + "(代理含税价)");
            } else {
                priceTv.setText("￥" + dinajia + "(含税价)");
            }
        }


        helper.setText(R.id.item_shoping_finish_titleId, mData.get(position).getGoods().getTitle());//标题
        helper.setText(R.id.item_shoping_num_textId, "×" + mData.get(position).getNum());//数量
        helper.setText(R.id.item_shoping_numb_textId, "" + mData.get(position).getNum());//数量
        helper.setText(R.id.item_shoping_finish_guigeId, mData.get(position).getSpecification());//规格


        //选中设置
        if (mData.get(position).isSelect()) {
            isselectImg.setImageResource(R.drawable.select);
        } else {
            isselectImg.setImageResource(R.drawable.unselect);

        }

        //编辑之后填充信息
        // The edit icon is set in both modes, so a recycled view shows the one of its new row.
        if (mData.get(position).isRecordEditor()) {
            editoImg.setVisibility(View.GONE);
            editorll.setVisibility(View.VISIBLE);
            finishll.setVisibility(View.GONE);
        } else {
            editoImg.setVisibility(View.VISIBLE);
            editorll.setVisibility(View.GONE);
            finishll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取选中状态
     */
    public boolean getIsSelect(ImageView imageView, int position) {

        // Stock is checked first: an out-of-stock row returns false without touching the bean's
        // flag.
        int stock = 0;
        if (mData.get(position).getSpecificationData() != null) {
            stock = mData.get(position).getSpecificationData().getStock();
        }

        if (stock <= 0) {

            //无货视为未选中
            return false;
        }


        // Selection is decided by comparing the image's current drawable state with that of
        // R.drawable.select, and the result is written back to the bean, so image and bean agree
        // after each call.
        if (imageView.getDrawable().getCurrent().getConstantState()
                .equals(mContext.getResources().getDrawable(R.drawable.select).getConstantState())) {
            mData.get(position).setSelect(true);


            return true;

        } else {
            mData.get(position).setSelect(false);
            return false;
        }
    }


}
