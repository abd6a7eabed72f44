/*
 * Shows one product's detail page and lets the user collect it, choose a specification, buy it or
 * open a customer-service chat. bindView reads the goods id and makes the banner square. initData
 * then either asks the presenter for user info, whose callback requests the goods with the
 * account, or requests the goods directly. The presenter answers through the load* callbacks,
 * which fill the views and the shared fields dataBeen, isCollect and mCollectId. Clicks and the
 * specification dialog callbacks read those fields. Buying mutates dataBeen and turns it into a
 * ConfirmMenuHandleBean for the order-confirmation screen.
 */
package com.valnodor.ui.publicarea;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.AddCollectBean;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.adapter.ImageViewPagerAdapter;
import com.valnodor.ui.base.BaseActivityTwo;
import com.valnodor.ui.inter.ImagePagerClickListener;
import com.valnodor.ui.inter.OnFormatDialogListenner;
import com.valnodor.ui.publicarea.contract.PublicAreaContract;
import com.valnodor.ui.publicarea.presenter.PublicAreaPresenter;
import com.valnodor.utils.CalculateUtil;
import com.valnodor.utils.NumberUtils;
import com.valnodor.utils.ContextUtils;
import com.valnodor.utils.ImageLoaderUtil;
import com.valnodor.utils.ImageUtil;
import com.valnodor.utils.MoneyUtil;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StatusBarUtil;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.DialogFragment.FormatDialogFragment;
import com.valnodor.widget.DialogFragment.SendToDialogFragment;
import com.valnodor.widget.DialogFragment.ShareDialogFragment;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the click handler for the ButterKnife-bound buttons and the
 * listener for the specification dialog. All three roles work on the same fields, so they all
 * depend on loadGoodsData having run.
 */
public class ShopDetailActivity extends BaseActivityTwo<PublicAreaPresenter> implements PublicAreaContract.View, View.OnClickListener, OnFormatDialogListenner {

    @BindView(R.id.activity_shop_detail_imageviewId)
    ImageView topImageView;

    @BindView(R.id.activity_shop_detail_titalId)
    TextView titleTextView;

    @BindView(R.id.activity_shop_detail_secondtitalId)
    TextView secondTextView;

    @BindView(R.id.activity_shop_detail_descriptId)
    TextView descriptTextView;

    @BindView(R.id.activity_shop_detail_priceId)
    TextView priceTextView;

    @BindView(R.id.activity_shop_detail_agent_priceId)
    TextView agentPriceTextView;

    @BindView(R.id.activity_shop_detail_expressFeeId)
    TextView expressFeeTextView;

    @BindView(R.id.activity_shop_detail_salesId)
    TextView salesTextView;

    @BindView(R.id.specificationsId)
    TextView specificationsTextView;

    @BindView(R.id.activity_shop_detail_guigeId)
    RelativeLayout guigeRelativeLayout;

    @BindView(R.id.activity_shop_detail_addressId)
    TextView addressTextView;

    @BindView(R.id.activity_shop_detail_viewpagerId)
    CustomViewPager mViewPager;

    @BindView(R.id.activity_shop_detail_viewNum_textviewId)
    TextView numTextView;

    @BindView(R.id.activity_shop_detail_kefuId)
    TextView kefuTextView;

    @BindView(R.id.activity_shop_detail_collectId)
    TextView collectTextView;

    @BindView(R.id.activity_shop_detail_guaranteeNames_llId)
    LinearLayout guaranteeNamesLinearLayout;

    @BindView(R.id.activity_shop_detail_sendto_llId)
    LinearLayout sendToLinearLayout;

    @BindView(R.id.image_list)
    LinearLayout imageList;

    @BindView(R.id.activity_shop_detail_banner_relaId)
    RelativeLayout bannerRelativeLayout;

    @BindView(R.id.activity_shop_detail_scrollId)
    ScrollView mScrollView;

    /**
     * Stays null until loadGoodsData accepts a successful response. Every click path that needs
     * the goods checks it first. immediatelyBuy and isShowDialog overwrite its num, price and
     * specification fields.
     */
    private GoodsDetailBean.DataBean dataBeen;
    private ImageViewPagerAdapter adapter;
    private String goodsId;
    /**
     * Holds the banner image count so the page listener in loadBannerData can print the
     * "current/total" label without reaching back into the response.
     */
    private int count = 0;
    /**
     * Decides whether a tap on the collect button adds a collection or deletes one. It is set from
     * the response, then flipped by loadCollectData and loadDelCollectBatch.
     */
    private boolean isCollect;//收藏
    /**
     * Holds the id that delCollectBatch needs. It comes from the goods response or from a
     * successful add, and a delete is refused while it is empty.
     */
    private String mCollectId;//收藏id

    private ShareDialogFragment shareDialogFragment;
    /**
     * Built lazily once by createFormatDialogFragment and then reused. It therefore keeps the
     * dataBeen it was created with.
     */
    private FormatDialogFragment formatDialogFragment;


    /**
     * Starts this screen. The extra key "id" must match the key bindView reads back into goodsId.
     */
    public static void onStart(Context context, String id) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_detail;
    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Can be null if the activity was started without the extra. Only the logged-in path
        // through loadUserInfo checks it before requesting the goods.
        goodsId = getIntent().getStringExtra("id");
        //获取屏幕分辨率
        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The banner is made a square whose sides equal the screen width. For example, a
        // 1080-pixel-wide display gives a 1080 by 1080 banner, whatever the layout file declares.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.width = outMetrics.widthPixels;
        params.height = outMetrics.widthPixels;
        bannerRelativeLayout.setLayoutParams(params);

        // Sets the first agent-price visibility from the locally stored agent flag. loadUserInfo
        // later replaces it with the server's value. INVISIBLE rather than GONE keeps the label's
        // space in the layout.
        if (UserAccountManage.isAgent(this)) {
            agentPriceTextView.setVisibility(View.VISIBLE);//通过与否判断代理价是否显示
        } else {
            agentPriceTextView.setVisibility(View.INVISIBLE);//通过与否判断代理价是否显示
        }
    }


    @Override
    public void initData() {
        // With a session, the goods request waits for getUserInfo so that it can carry the account
        // in loadUserInfo. Without one, the goods are requested at once with a null account.
        if (UserAccountManage.isLogin(this)) {
            mPresenter.getUserInfo();
        } else {
            mPresenter.getGoodsById(goodsId, null);
        }
    }

    @Override
    public void loadGoodsData(GoodsDetailBean goodsDetailBean) {
        // A response counts only when it is non-null, reports success and carries status code
        // "200". Anything else shows the failure message and leaves dataBeen unchanged.
        if (goodsDetailBean != null && goodsDetailBean.isSuccess() && goodsDetailBean.getStatusCode().equals("200")) {
            dataBeen = goodsDetailBean.getData();
            isCollect = dataBeen.isCollect();
            mCollectId = dataBeen.getCollectId();
            loadBannerData(goodsDetailBean);

            titleTextView.setText("" + goodsDetailBean.getData().getTitle());
            secondTextView.setText("" + goodsDetailBean.getData().getSecondTitle());
            descriptTextView.setText(goodsDetailBean.getData().getDescript());
            // The tax branch is chosen by exact float equality with zero. A rate of 0.0f shows the
            // plain price and agent price. Any other rate shows both prices computed by MoneyUtil,
            // with the tax-included suffix.
            if (Float.compare(0.0f, goodsDetailBean.getData().taxRate) == 0) {
                priceTextView.setText("￥" + goodsDetailBean.getData().getPrice());
                agentPriceTextView.setText("(代理价￥" + goodsDetailBean.getData().getAgentPrice() + "元)");
            } else {
                priceTextView.setText("￥" + MoneyUtil.INSTANCE.getTaxPrice(goodsDetailBean.getData().getPrice(), goodsDetailBean.getData().taxRate) + "(含税价)");
                agentPriceTextView.setText("(代理含税价￥" +MoneyUtil.INSTANCE.getTaxAgentPrice(goodsDetailBean.getData().getAgentPrice(), goodsDetailBean.getData().taxRate) + "元)");
            }
            //运费
            expressFeeTextView.setText("快递费:￥" + CalculateUtil.formatDouble2(goodsDetailBean.getData().getExpressFee()) + "元(首件价格)");

            addressTextView.setText(goodsDetailBean.getData().getAddress());
            // When the formatted sales count is empty, the label is hidden but keeps its space.
            // Otherwise it shows the sold-count prefix plus the formatted value.
            String sales = MoneyUtil.INSTANCE.formatSaleNum(goodsDetailBean.getData().getSales());
            if (sales.isEmpty()) {
                salesTextView.setVisibility(View.INVISIBLE);
            } else {
                salesTextView.setText("已售" + sales);
            }

            // Only the collected state is painted here. With no else branch, an uncollected
            // product keeps whatever icon and colour the view already has.
            if (goodsDetailBean.getData().isCollect()) {
                ImageUtil.setTextViewDrawPos(this, collectTextView, R.drawable.collect_red, "top", 0);
                collectTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            // Adds one full-width, wrap-height SubsamplingScaleImageView per detail image URL. Its
            // maximum scale is set to the screen width in pixels.
            for (int i = 0; i < dataBeen.getImgs().size(); i++) {
                SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //获取屏幕分辨率
                WindowManager manager = getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                imageView.setMaxScale(outMetrics.widthPixels);
                imageView.setLayoutParams(params);
                imageList.addView(imageView);
            }

            // Child i is paired with image URL i. The pairing holds only while imageList contains
            // exactly the views added by the loop above, in the same order.
            for (int i = 0; i < imageList.getChildCount(); i++) {
                final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) imageList.getChildAt(i);
                Glide.with(this)
                        .load(goodsDetailBean.getData().getImgs().get(i))
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0, new PointF(0, 0), 0));
                                imageView.setZoomEnabled(false);
                                imageView.setPanEnabled(false);
                                imageView.setQuickScaleEnabled(false);
                            }
                        });
            }

            // A null guarantee list is treated as an empty one, so no labels are added.
            for (int i = 0; i < (goodsDetailBean.getData().getGuaranteeNames() == null ? 0 : goodsDetailBean.getData().getGuaranteeNames().size()); i++) {
                TextView textview = new TextView(this);
                textview.setText("" + goodsDetailBean.getData().getGuaranteeNames().get(i));
                textview.setTextColor(Color.parseColor("#999999"));
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                ImageUtil.setTextViewDrawPos(this, textview, R.drawable.select, "left", ContextUtils.dip2px(this, 3));
                // Only labels after the first get the 30 dp left margin. Three names therefore sit
                // at offsets 0, 30 dp and 30 dp from their left neighbours.
                if (guaranteeNamesLinearLayout.getChildCount() > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = ContextUtils.dip2px(this, 30);
                    textview.setLayoutParams(params);
                }
                guaranteeNamesLinearLayout.addView(textview);
            }

        } else {
            T("请求失败");
        }
    }

    @Override
    public void loadKeFu(KeFuBean.DataBean kefuDataBean) {
        // Closes the loading dialog that was opened before each getKeFu call, from the click
        // handler, immediatelyBuy or the permission result.
        hideLoadingDialog();
        if (dataBeen == null) {
            T("网络繁忙，请稍后再试");
            return;
        }
        Intent intent = new Intent(this, KeFuActivity.class);
        SendMessageBean sendMessageBean = new SendMessageBean();
        sendMessageBean.setGoodsId("" + dataBeen.getPid());
        sendMessageBean.setTitle(dataBeen.getTitle());
        // The chat card uses the first banner image only when the banner list exists and is not
        // empty. Otherwise the image URL is left unset.
        if (dataBeen.getBanner() != null && dataBeen.getBanner().size() > 0) {
            sendMessageBean.setImageUrl(dataBeen.getBanner().get(0));
        }
        sendMessageBean.setPrice("" + dataBeen.getPrice());
        sendMessageBean.setType(SendMessageBean.Type.ORDER);
        sendMessageBean.setDesc(dataBeen.getDescript());
        sendMessageBean.setToUserName(kefuDataBean.getEmKeFuName());
        // The customer-service user name is stored both in the message bean and in the Preferences
        // singleton before KeFuActivity starts.
        Preferences.getInstance().setToUserName(kefuDataBean.getEmKeFuName());
        intent.putExtra("sendMessageBean", sendMessageBean);
        startActivity(intent);
    }

    @Override
    public void loadCollectData(AddCollectBean addCollectBean) {
        // Re-enables the button that onClick disabled before sending the add request. This happens
        // before the null check, so a failed add also unlocks it.
        collectTextView.setClickable(true);
        if (addCollectBean == null) {
            TFail();
            return;
        }

        T("添加成功");
        isCollect = true;
        // Keeps the new collection id so that the next tap on the button can delete this
        // collection.
        mCollectId = addCollectBean.getCollectId();

        ImageUtil.setTextViewDrawPos(this, collectTextView, R.drawable.collect_red, "top", 0);
        collectTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void loadUserInfo(UserInfoBean.DataBean userInfoBean) {
        if (userInfoBean == null) {
            T("请求失败");
            return;
        }
        // Saves the server's agent flag so that later screens see it. handleMergeData reads it
        // through UserAccountManage.isAgent when choosing agent or retail totals.
        SharedPreferencesUtil.saveData(this, "isAgent", userInfoBean.isAgent());
        agentPriceTextView.setVisibility(userInfoBean.isAgent() ? View.VISIBLE : View.INVISIBLE);
        // The goods request, now carrying the account, is only sent when an id was passed in. With
        // an empty id the page stays unfilled.
        if (StringUtils.isNotEmpty(goodsId)) {
            mPresenter.getGoodsById(goodsId, userInfoBean.getAccount());
        }

    }

    @Override
    public void loadDelCollectBatch(String isSuccess) {
        // Unlocks the collect button disabled by onClick. An empty result string counts as failure
        // and keeps the collected state.
        collectTextView.setClickable(true);
        if (StringUtils.isEmpty(isSuccess)) {
            T("请求失败");
            return;
        }

        // After a successful delete only the flag and the gray look change. mCollectId is kept,
        // but the next tap takes the add path because isCollect is false.
        isCollect = false;
        ImageUtil.setTextViewDrawPos(this, collectTextView, R.drawable.collect_gray, "top", 0);
        collectTextView.setTextColor(Color.parseColor("#666666"));

    }

    public void loadBannerData(GoodsDetailBean goodsDetailBean) {
        List<ImageView> imageViewList = new ArrayList<>();
        // count is stored for the page listener. The counter starts at "1/" plus the banner size
        // because the pager opens on the first page.
        count = goodsDetailBean.getData().getBanner().size();
        numTextView.setText("1/" + count);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each banner image loads through ImageLoaderUtil with a placeholder drawable. FIT_XY
            // stretches it to the square banner set in bindView.
            ImageLoaderUtil.LoadImageForPlaceId(ShopDetailActivity.this, goodsDetailBean.getData().getBanner().get(i), imageView, R.drawable.defult_zheng);
            imageViewList.add(imageView);
        }

        adapter = new ImageViewPagerAdapter(this, imageViewList, new ImagePagerClickListener() {
            @Override
            public void ImgClick(int position) {

            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position is zero-based, hence the +1. Selecting position 2 of 5 images
                // shows "3/5".
                numTextView.setText(position + 1 + "/" + count);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    @OnClick({R.id.activity_shop_back, R.id.activity_shop_detail_guigeId, R.id.activity_shop_detail_kefuId, R.id.activity_shop_detail_collectId,
            R.id.activity_shop_detail_sendto_llId, R.id.shop_detail_shareId, R.id.activity_shop_detail_shopingcartId, R.id.activity_shop_detail_imbuyId, R.id.activity_shop_detail_imageviewId})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_shop_back:
                finish();
                break;
            // The cart button requires a session. It opens the specification dialog and then
            // starts MainActivity with toFragmentName 2 and FLAG_ACTIVITY_NEW_TASK.
            case R.id.activity_shop_detail_shopingcartId:
                if (!UserAccountManage.isLogin(this)) {
                    LoginActivity.onStart((this));
                    return;
                }

                createFormatDialogFragment();

                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("toFragmentName", 2);
                startActivity(intent);
                break;
            case R.id.shop_detail_shareId:
                ToastUtils.showToast("分享");
                // The share dialog is created on first use and the same instance is shown again on
                // later taps.
                if (shareDialogFragment == null) {
                    shareDialogFragment = new ShareDialogFragment();
                }
                shareDialogFragment.show(getFragmentManager(), "SHARE");
                break;
            case R.id.activity_shop_detail_kefuId: //客服

                if (!UserAccountManage.isLogin(this)) {
                    LoginActivity.onStart((this));
                    return;
                }

                // When the permission check returns false, the click stops here. The follow-up for
                // this request code is handled in onRequestPermissionsResult, which makes the same
                // getKeFu call.
                if (!PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getHuanXinPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN)) {
                    return;
                }
                showLoadingDialog();
                // The chat screen opens only in loadKeFu, which needs dataBeen loaded and receives
                // the customer-service account from the presenter.
                mPresenter.getKeFu();

                break;
            case R.id.activity_shop_detail_imageviewId://返回顶部
                // Tapping the top image scrolls the whole page back to its start.
                mScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.activity_shop_detail_guigeId://商品规格
                createFormatDialogFragment();
                break;
            case R.id.activity_shop_detail_imbuyId://立即购买
                if (!UserAccountManage.isLogin(this)) {
                    LoginActivity.onStart((this));
                    return;
                }

                createFormatDialogFragment();
                break;

            case R.id.activity_shop_detail_sendto_llId:
                SendToDialogFragment sendToDialogFragment = SendToDialogFragment.newInstance();
                sendToDialogFragment.show(getFragmentManager(), "SENDTO");
                break;
            case R.id.activity_shop_detail_collectId: //添加收藏
                if (!UserAccountManage.isLogin(this)) {
                    LoginActivity.onStart((this));
                    return;
                }

                if (dataBeen == null) {
                    TFail();
                    return;
                }

                // Disabled before any request to stop repeated taps from sending duplicate add or
                // delete calls. loadCollectData and loadDelCollectBatch enable it again.
                collectTextView.setClickable(false);
                if (isCollect) {
                    if (StringUtils.isEmpty(mCollectId)) {
                        TFail();
                        return;
                    }
                    // Deletes by the stored collection id, passing a count of 1 and the key
                    // "isSuccess". The result arrives in loadDelCollectBatch.
                    mPresenter.delCollectBatch(mCollectId, 1, "isSuccess");
                } else {
                    if (StringUtils.isEmpty("" + dataBeen.getPid())) {
                        TFail();
                        return;
                    }
                    // The product id is sent as a string, and the outcome arrives in
                    // loadCollectData.
                    mPresenter.addCollect("" + dataBeen.getPid());
                }
                break;

        }
    }


    /**
     * Without goods data no dialog is shown. The dialog is built with the current dataBeen only on
     * its first call and registers this activity as its listener. Later calls show the same
     * instance under the tag "FORMAT".
     */
    public void createFormatDialogFragment() {
        if (dataBeen == null) {
            TFail();
            return;
        }
        if (formatDialogFragment == null) {
            //设置参数 创建对象
            formatDialogFragment = FormatDialogFragment.newInstance(dataBeen);
            formatDialogFragment.setFormatDialogListenner(this);
            formatDialogFragment.show(getFragmentManager(), "FORMAT");
        } else {
            formatDialogFragment.show(getFragmentManager(), "FORMAT");
        }
    }


    @Override
    public void insertShopCart(long goodsId, long specificationId, Integer num, int switchSpecifications) {
        // Passes the product, specification and quantity chosen in the dialog to the presenter's
        // add-to-cart request.
        mPresenter.addCart(goodsId, specificationId, num);
    }

    @Override
    public void immediatelyBuy(int num, int switchSpecifications, float taxRate) {
        // Acts only when the selected index lies inside the specification list. Specification 0 of
        // 3 is accepted, while -1 or 3 makes the method do nothing.
        if (switchSpecifications >= 0 && switchSpecifications < dataBeen.getSpecifications().size()) {
            int stock = dataBeen.getSpecifications().get(switchSpecifications).getStock();
            // A specification with no stock sends the buyer to customer service. This follows the
            // same login, permission and loading-dialog steps as the chat button.
            if (stock <= 0) {
                if (!UserAccountManage.isLogin(this)) {
                    LoginActivity.onStart((this));
                    return;
                }

                if (!PermissionUtils.checkPermissionForOrder(this, PermissionUtils.getHuanXinPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN)) {
                    return;
                }
                showLoadingDialog();
                mPresenter.getKeFu();
            } else {
                Intent intent = new Intent(this, ConfirmMenuNewActivity.class);
                if (dataBeen != null) {

                    // dataBeen is changed in place, so the chosen quantity and the specification's
                    // prices replace the product-level values for everything that reads it
                    // afterwards.
                    dataBeen.setNum(num);
                    if (switchSpecifications != -1) { //默认-1：————————规格数据已获取过来
                        dataBeen.setPrice(dataBeen.getSpecifications().get(switchSpecifications).getPriceAdd());
                        dataBeen.setAgentPrice(dataBeen.getSpecifications().get(switchSpecifications).getAgentPriceAdd());
                        // A zero rate only clears mHasTaxRate and leaves any earlier tax prices on
                        // dataBeen untouched. A non-zero rate stores both tax-included prices and
                        // the rate, and sets the flag.
                        if (Float.compare(0.0f, taxRate) == 0) {
                            mHasTaxRate = false;
                        } else {
                            dataBeen.setAgentPriceWithTax(MoneyUtil.INSTANCE.getTaxAgentPrice(dataBeen.getSpecifications().get(switchSpecifications).getAgentPriceAdd(), taxRate));
                            dataBeen.setPriceWithTaxLocal(MoneyUtil.INSTANCE.getTaxPrice(dataBeen.getSpecifications().get(switchSpecifications).getPriceAdd(), taxRate));
                            mHasTaxRate = true;
                            dataBeen.taxRate = taxRate;
                        }
                        // mHasTaxRate must be set above before this call, because handleMergeData
                        // copies it into both the order bean and the goods item.
                        intent.putExtra("data", handleMergeData(dataBeen, switchSpecifications));
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Carries the tax decision from immediatelyBuy into handleMergeData, so it is only meaningful
     * right after a purchase attempt.
     */
    boolean mHasTaxRate;

    /**
     * 预处理合并数据到确认订单
     */
    private ConfirmMenuHandleBean handleMergeData(GoodsDetailBean.DataBean data, int selectSpecificationsIndex) {

        // Builds an order of type 0 holding exactly one goods item, with the product's coupon id
        // and name carried over.
        ConfirmMenuHandleBean confirmMenuHandleBean = new ConfirmMenuHandleBean();
        //优惠券
        confirmMenuHandleBean.setCouponsId(data.getCouponsId());
        confirmMenuHandleBean.setCouponsName(data.getCouponsName());
        confirmMenuHandleBean.setType(0);
        confirmMenuHandleBean.hasTaxRate = mHasTaxRate;


        List<ConfirmMenuHandleBean.GoodsBean> goodsBeans = new ArrayList<>();

        //合并商品数据
        ConfirmMenuHandleBean.GoodsBean itemGoods = new ConfirmMenuHandleBean.GoodsBean();
        // Specification id, name, prices and the tax flag are copied only when the product has
        // specifications. The prices come from dataBeen, which immediatelyBuy has already set to
        // the chosen specification.
        if (data.getSpecifications() != null && data.getSpecifications().size() > 0) {
            itemGoods.setSpecificationId(data.getSpecifications().get(selectSpecificationsIndex).getPid());
            itemGoods.setSpecificationName(data.getSpecifications().get(selectSpecificationsIndex).getName());
            itemGoods.setAgentPrice(data.getAgentPrice());
            itemGoods.setUnitPrice(data.getPrice());
            itemGoods.setPrice(data.getPrice());
            itemGoods.setAgentPriceWithTax(data.getAgentPriceWithTax());
            itemGoods.setPriceWithTax(data.getPriceWithTaxLocal());
            itemGoods.hasTaxRate = mHasTaxRate;
        }
        itemGoods.setTitle(data.getTitle());
        itemGoods.setGoodsId(data.getPid());
        // The chosen specification's own image is preferred. Without one, the first banner image
        // is used if it exists.
        if (!TextUtils.isEmpty(data.getSpecifications().get(selectSpecificationsIndex).getImage())) {
            itemGoods.setImg(data.getSpecifications().get(selectSpecificationsIndex).getImage());
        } else if (data.getBanner() != null && data.getBanner().size() > 0) {
            itemGoods.setImg(data.getBanner().get(0));
        }
        itemGoods.setNum(data.getNum());
        // Prices and quantity are converted to BigDecimal so that the totals are exact decimal
        // products, not float arithmetic.
        BigDecimal agentPriceBigDecimal = NumberUtils.object2BigDecimal(itemGoods.getAgentPrice());
        BigDecimal unitPriceBigDecimal = NumberUtils.object2BigDecimal(itemGoods.getUnitPrice());
        BigDecimal numBigDecimal = NumberUtils.object2BigDecimal(itemGoods.getNum());
        BigDecimal agentPriceBigDecimalWithTax = NumberUtils.object2BigDecimal(itemGoods.getAgentPriceWithTax());
        BigDecimal unitPriceBigDecimalWithTax = NumberUtils.object2BigDecimal(itemGoods.getPriceWithTax());
        itemGoods.setPriceWithTax(itemGoods.getPriceWithTax());
        itemGoods.setAgentPrice(itemGoods.getAgentPrice());
        itemGoods.setPrice(itemGoods.getPrice());
        itemGoods.setAgentPriceWithTax(itemGoods.getAgentPriceWithTax());
        // Agents are charged the agent price and everyone else the unit price. For example, an
        // agent price of 80 with num 3 gives a total of 240, and the tax-included total is
        // multiplied the same way.
        if (UserAccountManage.isAgent(this)) {
            itemGoods.setTotalPrice(agentPriceBigDecimal.multiply(numBigDecimal));//设置合计 代理
            itemGoods.setTotalPriceWithTax(agentPriceBigDecimalWithTax.multiply(numBigDecimal));//设置合计 代理
        } else {
            itemGoods.setTotalPrice(unitPriceBigDecimal.multiply(numBigDecimal));//设置合计 不是代理
            itemGoods.setTotalPriceWithTax(unitPriceBigDecimalWithTax.multiply(numBigDecimal));//设置合计 不是代理
        }
        // With a single item, the order's grand totals are simply that item's totals.
        confirmMenuHandleBean.setAllTotalPrice(itemGoods.getTotalPrice());//总计
        confirmMenuHandleBean.setAllTotalPriceWithTax(itemGoods.getTotalPriceWithTax());//总计
        itemGoods.setFinalTotalPrice(NumberUtils.object2BigDecimal(0));
        goodsBeans.add(itemGoods);

        confirmMenuHandleBean.getGoodsBeans().addAll(goodsBeans);

        return confirmMenuHandleBean;
    }


    @Override
    public void selectSpecifications(GoodsDetailBean.DataBean.SpecificationsBean specification, float taxRate) {
        // A null or empty specification name shows as an empty label.
        specificationsTextView.setText(StringUtils.isNotEmpty(specification.getName()) ? specification.getName() : "");
        // Uses the same exact-zero tax rule as loadGoodsData, but prices come from the chosen
        // specification's priceAdd and agentPriceAdd instead of the product's.
        if (Float.compare(0.0f, taxRate) != 0) {
            priceTextView.setText("￥" + MoneyUtil.INSTANCE.getTaxPrice(specification.getPriceAdd(), taxRate) + "(含税价)");
            agentPriceTextView.setText("(代理含税价￥" +MoneyUtil.INSTANCE.getTaxAgentPrice(specification.getAgentPriceAdd(), taxRate) + "元)");
        } else {
            priceTextView.setText("￥" + specification.getPriceAdd());
            agentPriceTextView.setText("(代理价￥" + specification.getAgentPriceAdd() + "元)");
        }
    }

    /**
     * Record the last state reported by the dialog through isShowDialog.
     */
    private boolean isIntent;
    private long mSpecificationId;
    private Integer mNum;

    @Override
    public void isShowDialog(boolean isShow, long goodsId, long specificationId, Integer num) {
        isIntent = isShow;
        // Writes the specification id straight into dataBeen, so this callback expects the goods
        // to be loaded already.
        dataBeen.setSpecificationId(specificationId);
        mSpecificationId = specificationId;
        mNum = num;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the customer-service permission request is handled here. A single denied entry
        // stops the flow. Otherwise the loading dialog opens and getKeFu continues the chat
        // request interrupted in onClick or immediatelyBuy.
        if (requestCode == PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    T("权限不足，无法开启客服聊天会话");
                    return;
                }
            }
            showLoadingDialog();
            mPresenter.getKeFu();
        }
    }

}
