/*
 * A bottom-sheet dialog that lets the user pick one specification of a goods item, set a quantity,
 * and then buy at once or add to the cart through an OnFormatDialogListenner. newInstance stores
 * the goods bean in the arguments. onCreateView sizes the window, binds views, builds the
 * specification tags and shows the first price, stock and image. Tag taps update the shared fields
 * selectedIndex, switchSpecifications and realPrice, which the price helpers and the buy and cart
 * buttons read. Pulling the scroll view animates between two ConstraintSet layouts, and tapping
 * the image opens a gallery of the specification images.
 */
package com.valnodor.widget.DialogFragment;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.ui.commonUI.BounceScrollView;
import com.valnodor.ui.inter.OnFormatDialogListenner;
import com.valnodor.ui.publicarea.ShopDetailImageActivity;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.MoneyUtil;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.LiuShiLayout.FlowTagLayout;
import com.valnodor.widget.LiuShiLayout.OnTagSelectListener;
import com.valnodor.widget.LiuShiLayout.TagAdapter;
import com.valnodor.widget.numDialog.AppDialog;
import com.valnodor.widget.numDialog.DialogType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FormatDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    @BindView(R.id.dialog_detail_format_flowId)
    FlowTagLayout mFlowTagLayout;

    @BindView(R.id.dialog_detail_format_replace_priceId)
    TextView replacePriceTextView;
    @BindView(R.id.dialog_detail_format_real_priceId)
    TextView realPriceTextView;
    @BindView(R.id.dialog_detail_format_kucunId)
    TextView kucunTextView;
    @BindView(R.id.specificationsId)
    TextView specificationsTextView; // 选中规格
    @BindView(R.id.dialog_detail_format_numId)
    TextView numTextView; // 购买数量
    @BindView(R.id.dialog_detail_format_jiaId)
    ImageView addImageView; // 增加
    @BindView(R.id.dialog_detail_format_imbuyId)
    TextView purchaseIV; // 立即购买
    @BindView(R.id.dialog_detail_format_iamgeviewId)
    ImageView imageView; // goodsDetail

    /**
     * Feeds the specification list to the flow layout as tags; created once per loadFlowTagData
     * call.
     */
    private TagAdapter<GoodsDetailBean.DataBean.SpecificationsBean> mTagAdapter;

    /**
     * Target of both layout animations; onApply and onReset rewrite its constraints in place.
     */
    private ConstraintLayout mConstraintLayout;
    /**
     * Filled from the dialog_detail_format_top2 layout; applied when the user pulls down and
     * releases.
     */
    private ConstraintSet constraintSet2;
    /**
     * Snapshot of the constraints as first inflated, so onReset can restore the starting layout.
     */
    private ConstraintSet constraintSet1;

    private BounceScrollView mScrollView;

    /**
     * addAll copies references, so setSingleSelect on these beans also changes the beans in
     * mDataBean's specification list; the flags mark which tag is currently on.
     */
    private List<GoodsDetailBean.DataBean.SpecificationsBean> dataSource;
    private OnFormatDialogListenner mListenner;

    /**
     * Purchase quantity, starting at 1; "" + inc prints its decimal value through toString.
     */
    private AtomicInteger inc = new AtomicInteger(1);

    /**
     * Index of the chosen specification, or -1 when none is chosen; buy and add-to-cart refuse
     * while it is -1.
     */
    private int switchSpecifications = -1;
    private GoodsDetailBean.DataBean mDataBean;
    private boolean isHasTaxRate;
    /**
     * Last index taken from a non-empty tag selection; stays 0 until the first tap.
     */
    private int selectedIndex;
    /**
     * -1 means no specification is chosen, so the price helpers show goods-level prices; otherwise
     * it holds the chosen specification's priceAdd.
     */
    private double realPrice = -1;

    /**
     * Last selection list from the flow layout; its first element picks the shown image and the
     * gallery start position.
     */
    private List<Integer> mSelectedList;

    /**
     * Copies of the specifications with empty images replaced by the first banner, handed to the
     * gallery screen.
     */
    private ArrayList<GoodsDetailBean.DataBean.SpecificationsBean> imageDataList ;

    /**
     * The sets and lists are created here so they exist before onCreateView; the ConstraintSets
     * get their contents later by clone.
     */
    public FormatDialogFragment() {
        constraintSet1 = new ConstraintSet();
        constraintSet2 = new ConstraintSet();

        imageDataList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
    }

    /**
     * The bean travels in the arguments under "dataBean", and onCreateView reads it back from
     * there.
     */
    public static FormatDialogFragment newInstance(GoodsDetailBean.DataBean bean) {

        FormatDialogFragment dialogFragment = new FormatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", bean);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // getDialog is null when the fragment is not shown as a dialog; only then is the window
        // setup skipped.
        Dialog dialog = getDialog();
        View view = inflater.inflate(R.layout.dialog_detail_format, container, false);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogSlideAnim);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 设置大小
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Two thirds of screen height, e.g. a 1920 px screen gives (int)(1920 * 2 / 3) = 1280.
            lp.height = (int) (ContextUtils.getSreenHeight(getActivity()) * 2f / 3f);
            dialog.show();
        }

        // Binding must come before loadFlowTagData and updateOtherData, which both write to bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        mDataBean = (GoodsDetailBean.DataBean) getArguments().getSerializable("dataBean");
        // loadFlowTagData must run first because it fills dataSource, which updateOtherData reads;
        // both need at least one specification and one banner.
        loadFlowTagData();// 更改流式布局状态

        updateOtherData();
        //根据身份显示不同的价格 replacePrice 替换价格
        if (UserAccountManage.isAgent(MyApp.getContext())) {
            replacePriceTextView.setVisibility(View.VISIBLE);
        } else {
            replacePriceTextView.setVisibility(View.INVISIBLE);
        }

        //上拉下拉
        mConstraintLayout = view.findViewById(R.id.constraint_top1);
        // Cloned before any change so constraintSet1 records the original positions.
        constraintSet1.clone(mConstraintLayout);
        constraintSet2.clone(getActivity(), R.layout.dialog_detail_format_top2);
        mScrollView = view.findViewById(R.id.dialog_detail_format_scrollviewId);
        mScrollView.setCallBack(new BounceScrollView.Callback() {
            @Override
            public void onPullDownWhenActionUp() {
                onApply();
            }

            @Override
            public void onPullUp() {
                onReset();
            }
        });

        // Same action as the image case in onClick, wired directly on the view.
        imageView.setOnClickListener(v -> {
            goShopDetailImageListActivity();
        });

        return view;
    }

    private void updateOtherData() {
        // Float.compare treats only +0.0f as equal to 0f, so a taxRate of 0 gives untaxed display
        // and any other value, even -0.0f, gives taxed display.
        isHasTaxRate = Float.compare(0f, mDataBean.taxRate) != 0;
        if (isHasTaxRate) {
            showInitDataWithTax();// 显示带税率时的数据
        } else {
            showInitDataWithOutTax();// 显示不带税率时的数据
        }
        numTextView.setText("" + inc);

        String imagePath;

        // With no selection yet the first specification's image is used; TextUtils.isEmpty then
        // catches both null and "" and falls back to the first banner.
        if (mSelectedList.isEmpty()) {
            imagePath = dataSource.get(0).getImage();
        } else {
            imagePath = dataSource.get(mSelectedList.get(0)).getImage();
        }


        imagePath = !TextUtils.isEmpty(imagePath) ? imagePath : mDataBean.getBanner().get(0);
        ImageLoaderUtil.LoadImageForPlaceId(getActivity(), imagePath, imageView, R.drawable.defult_zheng);
    }

    /**
     * 加载流式数据
     */
    private void loadFlowTagData() {
        // Single-check mode lets at most one tag be selected at a time.
        mTagAdapter = new TagAdapter<GoodsDetailBean.DataBean.SpecificationsBean>(getActivity());

        mFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mFlowTagLayout.setAdapter(mTagAdapter);

        dataSource = new ArrayList<>();
        dataSource.addAll(mDataBean.getSpecifications());

        mTagAdapter.onlyAddAll(dataSource);

        // Cleared so that calling this again does not append a second copy of every entry.
        imageDataList.clear();

        String bannerImage = mDataBean.getBanner().get(0);

        for (int i = 0; i < dataSource.size(); i++) {

            GoodsDetailBean.DataBean.SpecificationsBean originBean = dataSource.get(i);

            String imagePath = originBean.getImage();

            // A separate bean is built so the banner fallback written below changes only the
            // gallery list, not the tag beans.
            GoodsDetailBean.DataBean.SpecificationsBean specificationsBean = new GoodsDetailBean.DataBean.SpecificationsBean();

            specificationsBean.setAgentPriceAdd(originBean.getAgentPriceAdd());
            specificationsBean.setGoodsId(originBean.getGoodsId());
            specificationsBean.setName(originBean.getName());
            specificationsBean.setPid(originBean.getPid());
            specificationsBean.setImage(originBean.getImage());
            specificationsBean.setPriceAdd(originBean.getPriceAdd());
            specificationsBean.setSingleSelect(originBean.isSingleSelect());
            specificationsBean.setStock(originBean.getStock());
            specificationsBean.setVersion(originBean.getVersion());

            if (TextUtils.isEmpty(imagePath)) {
                specificationsBean.setImage(bannerImage);
            }

            imageDataList.add(specificationsBean);
        }

        mFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Stored even when empty, since the gallery launcher and updateOtherData read it
                // later.
                mSelectedList = selectedList;
                if (selectedList != null && selectedList.size() > 0) {

                    // A null first element is treated as index 0.
                    selectedIndex = selectedList.get(0) == null ? 0 : selectedList.get(0);//取出单个索引

                    // Tapping a tag whose flag is already on turns it off. E.g. tap spec 2: flags
                    // become [F,F,T], switchSpecifications 2; tap spec 2 again: flag false,
                    // switchSpecifications and realPrice back to -1, so prices revert to goods
                    // level and the labels show the first specification's stock.
                    if (dataSource.get(selectedIndex).isSingleSelect()) {
                        dataSource.get(selectedIndex).setSingleSelect(false);

                        switchSpecifications = -1;
                        realPrice = -1;

                        mListenner.isShowDialog(false, mDataBean.getPid()
                                , mDataBean.getSpecifications().get(selectedIndex).getPid()
                                , Integer.valueOf("" + String.valueOf(inc)));//规格被点击

                        mListenner.selectSpecifications(mDataBean.getSpecifications().get(0), mDataBean.taxRate);

                        if (isHasTaxRate) {
                            showTaxPrice();// 显示带税率时的数据
                        } else {
                            showNormalPrice();// 显示不带税率时的数据
                        }
                        kucunTextView.setText("库存：" + mDataBean.getSpecifications().get(0).getStock() + "件");
                        specificationsTextView.setText("");
                        specificationsTextView.setText("未选择规格");
                    } else {
                        // All flags are cleared before the tapped one is set, so exactly one flag
                        // is true afterwards.
                        for (GoodsDetailBean.DataBean.SpecificationsBean specificationsBean : dataSource) {
                            specificationsBean.setSingleSelect(false);
                        }

                        dataSource.get(selectedIndex).setSingleSelect(true);
                        // realPrice and selectedIndex must be set before showTaxPrice or
                        // showNormalPrice, which branch on and index with them.
                        realPrice = mDataBean.getSpecifications().get(selectedIndex).getPriceAdd();

                        switchSpecifications = selectedIndex;

                        if (isHasTaxRate) {
                            showTaxPrice();// 显示带税率时的数据
                        } else {
                            showNormalPrice();// 显示不带税率时的数据
                        }

                        mListenner.isShowDialog(true, mDataBean.getPid()
                                , mDataBean.getSpecifications().get(selectedIndex).getPid()
                                , Integer.valueOf("" + String.valueOf(inc)));//规格被点击
                        mListenner.selectSpecifications(mDataBean.getSpecifications().get(selectedIndex), mDataBean.taxRate);  //选中了某一个规格显示库存信息

                        specificationsTextView.setText(mDataBean.getSpecifications().get(selectedIndex).getName());
                        kucunTextView.setText("库存：" + mDataBean.getSpecifications().get(selectedIndex).getStock() + "件");
                        specificationsTextView.setText("选中规格：" + mDataBean.getSpecifications().get(selectedIndex).getName());

                    }

                    // Runs after either branch with selectedIndex, so the tapped specification's
                    // stock decides the button even after it was turned off; zero or below shows
                    // the sold-out background.
                    int stock = mDataBean.getSpecifications().get(selectedIndex).getStock();
                    if (stock <= 0) {
                        purchaseIV.setBackgroundResource(R.drawable.shoppingdetail_soldout);
                        purchaseIV.setText("");
                    } else {
                        purchaseIV.setBackgroundResource(R.drawable.immediately_buy);
                        purchaseIV.setText("立即购买");
                    }

                    // 加载网络上商品图片
                    String imagePath = mDataBean.getSpecifications().get(selectedIndex).getImage();

                    // Only a null image falls back to the banner here; a non-null image string is
                    // loaded as it is.
                    if (imagePath != null) {
                        ImageLoaderUtil.LoadImageForPlaceId(getActivity(), imagePath, imageView, R.drawable.defult_zheng);
                    } else {
                        imagePath = mDataBean.getBanner().get(0);
                        imagePath = imagePath != null ? imagePath : new String();
                        ImageLoaderUtil.LoadImageForPlaceId(getActivity(), imagePath, imageView, R.drawable.defult_zheng);
                    }

                    // Redraws the tags so they match the flags changed above.
                    mTagAdapter.notifyDataSetChanged();

                } else {
                    // An empty selection re-marks the previously selected tag view, and the
                    // choice stays for buy and add-to-cart, as the tag and labels show.
                    mFlowTagLayout.getChildAt(selectedIndex).setSelected(true);
                    // selectedIndex here is the last index from a non-empty selection, or 0 if
                    // there was none, and that index becomes the active choice again.
                    switchSpecifications = selectedIndex;
                    mListenner.isShowDialog(true, mDataBean.getPid()
                            , mDataBean.getSpecifications().get(selectedIndex).getPid()
                            , Integer.valueOf("" + String.valueOf(inc)));//规格仍被选中
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.dialog_detail_format_chachaId, R.id.dialog_detail_format_numId,
            R.id.dialog_detail_format_jiaId, R.id.dialog_detail_format_imbuyId, R.id.dialog_detail_format_joinshopcartId,R.id.dialog_detail_format_jianId})
    public void onClick(View view) {
        switch (view.getId()) {
            // Buying needs a chosen specification; the listener gets quantity, index and tax rate,
            // and the dialog then closes.
            case R.id.dialog_detail_format_imbuyId: //立即购买
                if (switchSpecifications == -1) {
                    Toast.makeText(getActivity(), "请选择商品属性", Toast.LENGTH_SHORT).show();
                } else {
                    mListenner.immediatelyBuy(inc.intValue(), switchSpecifications, mDataBean.taxRate);
                    dismiss();//关闭
                }
                break;
            // Unlike buying, adding to the cart leaves the dialog open; the listener gets the
            // chosen specification's goodsId and pid, the quantity and the index.
            case R.id.dialog_detail_format_joinshopcartId://加入购物车

                if (switchSpecifications == -1) {
                    Toast.makeText(getActivity(), "请选择商品属性", Toast.LENGTH_SHORT).show();

                } else {

                    mListenner.insertShopCart(mDataBean.getSpecifications().get(switchSpecifications).getGoodsId()
                            , mDataBean.getSpecifications().get(switchSpecifications).getPid()
                            , Integer.valueOf("" + inc)
                            , switchSpecifications);
                }

                break;
            case R.id.dialog_detail_format_chachaId://取消
                dismiss();
                break;
            case R.id.dialog_detail_format_numId:
                // Opens a number picker limited to 1..99999999 that starts at the current
                // quantity; on confirm the text and inc both take the returned value.
                new AppDialog(numTextView.getContext(), DialogType.COUNT)
                    .setTitle("修改数量").setRightButton(new AppDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(String result) {
                        numTextView.setText(result);
                        inc.set(Integer.valueOf(result));
                    }
                })
                    .setNumber(1, 99999999, inc.intValue())
                    .show();
                break;
            case R.id.dialog_detail_format_jiaId:
                // incrementAndGet returns the new value, e.g. 3 becomes 4 and "4" is shown; there
                // is no upper bound on this path.
                numTextView.setText("" + inc.incrementAndGet());
                break;
            case R.id.dialog_detail_format_jianId:
                // The quantity never drops below 1 here: at 1 a toast is shown, at 2 it becomes 1.
                if (inc.doubleValue() <= 1) {
                    Toast.makeText(getActivity(), "数量不能再少了", Toast.LENGTH_SHORT).show();
                } else {
                    numTextView.setText("" + inc.decrementAndGet());
                }
                break;
            case R.id.imageView:
                goShopDetailImageListActivity();
                break;

        }
    }

    /**
     * Passes the gallery list as "image_list" and, if something is selected, its index as
     * "image_pos"; from Lollipop on, the image view is a shared element named "share", below that
     * the options bundle stays empty.
     */
    private void goShopDetailImageListActivity() {
        Bundle bundle = new Bundle();
        Bundle options = new Bundle();
        //设定共享元素View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), imageView, "share").toBundle();
        }
        bundle.putSerializable("image_list", imageDataList);
        if (!mSelectedList.isEmpty()) {
            bundle.putInt("image_pos", mSelectedList.get(0));
        }
        ShopDetailImageActivity.startShopDetailImageActivity(getActivity(), bundle, options);
    }

    /**
     * Must be called before the user taps a tag or the buy or cart buttons, since those handlers
     * call mListenner without a null check.
     */
    public void setFormatDialogListenner(OnFormatDialogListenner listenner) {
        mListenner = listenner;
    }

    public void onApply() {


        //实现一个自动过渡
        AutoTransition autoTransition = new AutoTransition();

        autoTransition.setDuration(400);

        // beginDelayedTransition must come before applyTo so the constraint change is animated
        // over 400 ms instead of jumping.
        TransitionManager.beginDelayedTransition(mConstraintLayout, autoTransition);
        constraintSet2.applyTo(mConstraintLayout);
    }

    /**
     * Mirror of onApply that animates back to the constraints captured in onCreateView.
     */
    public void onReset() {
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(400);
        TransitionManager.beginDelayedTransition(mConstraintLayout, autoTransition);
        constraintSet1.applyTo(mConstraintLayout);
    }

    @Override
    public void show(FragmentManager manager, String tag) {


        // A second show while the fragment is already added is ignored, because adding the same
        // fragment twice makes the FragmentManager throw.
        if (isAdded()) {
            return;
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * With realPrice -1 the goods price and goods agent price go through MoneyUtil with taxRate;
     * otherwise the chosen specification's priceAdd and agentPriceAdd at selectedIndex do.
     */
    private void showTaxPrice() {
        if (realPrice == -1) {
            realPriceTextView.setText("￥" + MoneyUtil.INSTANCE.getTaxPrice(mDataBean.getPrice(), mDataBean.taxRate) + "(含税价)");//规格都没有被点击
            replacePriceTextView.setText("代理含税价￥" + MoneyUtil.INSTANCE.getTaxAgentPrice(mDataBean.getAgentPrice(), mDataBean.taxRate));
        } else {
            realPriceTextView.setText("￥" + MoneyUtil.INSTANCE.getTaxPrice(realPrice, mDataBean.taxRate) + "(含税价)");
            replacePriceTextView.setText("代理含税价￥" + MoneyUtil.INSTANCE.getTaxAgentPrice(mDataBean.getSpecifications().get(selectedIndex).getAgentPriceAdd(), mDataBean.taxRate));
        }
    }

    /**
     * Prices are printed without tax; realPrice is a double, so e.g. 12 shows as "￥12.0".
     */
    private void showNormalPrice() {
        if (realPrice == -1) {//规格都没有被点击 代理不含税
            realPriceTextView.setText("￥" + mDataBean.getPrice());
            replacePriceTextView.setText("代理价￥" + mDataBean.getAgentPrice());
        } else {
            realPriceTextView.setText("￥" + realPrice);
            replacePriceTextView.setText("代理价￥" + mDataBean.getSpecifications().get(selectedIndex).getAgentPriceAdd());
        }
    }

    /**
     * On first load realPrice is -1, so the first specification's stock and the no-selection label
     * are shown.
     */
    private void showInitDataWithTax() {
        showTaxPrice();//代理含税价

        if (realPrice == -1) {
            kucunTextView.setText("库存" + mDataBean.getSpecifications().get(0).getStock() + "件");
            specificationsTextView.setText("未选择规格");
        } else {
            kucunTextView.setText("库存" + mDataBean.getSpecifications().get(selectedIndex).getStock() + "件");
            specificationsTextView.setText("选中规格：" + mDataBean.getSpecifications().get(selectedIndex).getName());
        }
    }

    /**
     * Untaxed twin of showInitDataWithTax, with the same stock and label choice by realPrice.
     */
    private void showInitDataWithOutTax() {
        showNormalPrice();
        if (realPrice == -1) {//规格都没有被点击
            kucunTextView.setText("库存" + mDataBean.getSpecifications().get(0).getStock() + "件");
            specificationsTextView.setText("未选择规格");
        } else {
            kucunTextView.setText("库存" + mDataBean.getSpecifications().get(selectedIndex).getStock() + "件");
            specificationsTextView.setText("选中规格：" + mDataBean.getSpecifications().get(selectedIndex).getName());
        }
    }
}
