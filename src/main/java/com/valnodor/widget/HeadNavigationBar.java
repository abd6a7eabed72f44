/*
 * Builds a title bar by inflating a merge layout directly into this LinearLayout. It reads XML
 * attributes for the title, colours, back icon and visibility flags, then applies them to the
 * child views. The constructor order matters: init finds the children, setAttributeSet fills the
 * fields, and initView needs both. A tap on back normally calls the host Activity's onBackPressed,
 * but for one specific title it goes to a registered back listener instead. Taps on the more text
 * go to a separate listener.
 */
package com.valnodor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnodor.R;

/**
 * 自定义控件 导航栏
 */

public class HeadNavigationBar extends LinearLayout {
    private ImageView ivBack;
    TextView tvTitle;
    private boolean showIvBack;
    /**
     * Holds only the XML title. It decides the back-button route and whether the more text is
     * forced on, so changing the title at runtime does not change these decisions.
     */
    String titleText;
    int titleTextColor;
    private LinearLayout decorate;
    private boolean cancelDecorate;
    boolean cancelTopView;
    int ivBackResourceId;
    private OnTvMoreClickListener onTvMoreClickListener;
    ImageView ivMore;
    TextView tvMore;
    RelativeLayout root;

    boolean showIvMore;
    boolean showTvMore;

    String moreText;
    int bgColor;
    private int moreTextColor;
    /**
     * A resource id rather than a colour value, so it is applied with setBackgroundResource.
     */
    private int statusBG;
    private View vStatusBG;
    private onIvBackClickListenner onIvBackClickListenner;

    public HeadNavigationBar(Context context) {
        this(context, null);
    }

    public HeadNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The three calls must run in this order, because initView reads both the views and the fields
     * the first two calls set.
     */
    public HeadNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setAttributeSet(attrs);
        initView();
    }

    private void init() {
        // Passing this as the root attaches the merge layout's children straight onto the bar.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.merge_activity_head, this);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_head_title);
        ivMore = view.findViewById(R.id.iv_more);
        tvMore = view.findViewById(R.id.tv_more);
        ivBack = view.findViewById(R.id.iv_back);
        decorate = view.findViewById(R.id.decorate);
        vStatusBG = view.findViewById(R.id.v_statusBG);
        root = view.findViewById(R.id.rl_activity_head);
    }

    private void setAttributeSet(AttributeSet attrs) {
        // With no attributes given, colours default to white, the back icon defaults to
        // back_jiantou, and every flag is false. So by default the back and more views are hidden,
        // while the decorate strip and status strip are shown.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HeadNavigationBar);
        titleText = ta.getString(R.styleable.HeadNavigationBar_hnb_title);
        titleTextColor = ta.getColor(R.styleable.HeadNavigationBar_hnb_titleColor,
                getResources().getColor(R.color.white));

        ivBackResourceId = ta.getResourceId(R.styleable.HeadNavigationBar_hnb_backIcon, R.drawable.back_jiantou);

        showIvMore = ta.getBoolean(R.styleable.HeadNavigationBar_hnb_showIvMore, false);
        showTvMore = ta.getBoolean(R.styleable.HeadNavigationBar_hnb_showTvMore, false);
        showIvBack = ta.getBoolean(R.styleable.HeadNavigationBar_hnb_showBack, false);
        cancelDecorate = ta.getBoolean(R.styleable.HeadNavigationBar_hnb_cancelDecorate, false);

        cancelTopView = ta.getBoolean(R.styleable.HeadNavigationBar_hnb_cancelTopView, false);

        moreText = ta.getString(R.styleable.HeadNavigationBar_hnb_moreText);
        moreTextColor = ta.getColor(R.styleable.HeadNavigationBar_hnb_moreTextColor, getResources().getColor(R.color.white));
        bgColor = ta.getColor(R.styleable.HeadNavigationBar_hnb_bgColor, getResources().getColor(R.color.white));
        // The default is the white colour resource, so the status strip is white unless the XML
        // sets it.
        statusBG = ta.getResourceId(R.styleable.HeadNavigationBar_hnb_statusBackground, R.color.white);
        ta.recycle();
    }

    private void initView() {

        root.setBackgroundColor(bgColor);
        vStatusBG.setBackgroundResource(statusBG);

        // A missing or empty title hides the title view entirely.
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
        tvTitle.setTextColor(titleTextColor);
        //点击-----返回按钮------
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the bar was inflated with an Activity as its context.
                Activity activity = (Activity) HeadNavigationBar.this.getContext();

                // When the XML title equals this exact string, back does not close the screen.
                // Instead it calls the listener, which must be set through
                // setOnIvBackClickListener for such screens.
                if (titleText != null&&titleText.equals("修改收货地址")){
                      onIvBackClickListenner.IvBackClick(ivBack);
                }else {
                    activity.onBackPressed();
                }
            }
        });

        // cancelDecorate true hides the decorate view.
        decorate.setVisibility(cancelDecorate ? View.GONE : View.VISIBLE);

        ivMore.setVisibility(showIvMore ? VISIBLE : GONE);
        ivBack.setImageResource(ivBackResourceId);
        ivBack.setVisibility(showIvBack ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(showIvMore ? View.VISIBLE : View.GONE);
        tvMore.setVisibility(showTvMore ? View.VISIBLE : View.GONE);
        tvMore.setText(moreText);
        tvMore.setTextColor(moreTextColor);


        vStatusBG.setVisibility(cancelTopView ? View.GONE : View.VISIBLE);

        // For this specific XML title, the more text is forced visible with a fixed label. This
        // overrides showTvMore and moreText.
        if (titleText != null){
            if (titleText.equals("登录")) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("注册");
            }
        }

        // Taps are forwarded to the listener from setOnTvMoreClickListener, so it has to be set
        // before the text can be tapped.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvMoreClickListener.TvMoreClick(tvMore);
            }
        });

    }

    /**
     * Exposes the child view so callers can change it beyond what the setters cover.
     */
    public TextView getTvMore() {
        return tvMore;
    }

    public View getMoreView() {
        return ivMore;
    }

    /**
     * Shows the title view with the text; titleText is unchanged, so the back-button and more-text
     * checks still use the XML title.
     */
    public void setTitle(String titleText) {
        tvTitle.setText(titleText);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the displayed text and colour, not the stored moreText or moreTextColor fields.
     */
    public void setMoreAndColor(String moreText, int moreTextColor) {
        tvMore.setText(moreText);
        tvMore.setTextColor(moreTextColor);
    }

    /**
     * Changes only visibility; the showTvMore field keeps its XML value.
     */
    public void isShowMore(boolean showMore) {
        if (showMore) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

    public void setOnTvMoreClickListener(OnTvMoreClickListener onTvMoreClickListener) {
        this.onTvMoreClickListener = onTvMoreClickListener;
    }

    public void setOnIvBackClickListener(onIvBackClickListenner onIvBackClickListenner){
        this.onIvBackClickListenner = onIvBackClickListenner;
    }

    public interface OnTvMoreClickListener {
        void TvMoreClick(TextView textView);
    }

    public interface onIvBackClickListenner{
        void IvBackClick(ImageView imageView);
    }


}
