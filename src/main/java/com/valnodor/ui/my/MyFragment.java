/*
 * Shows the user's profile page: a presenter fetches user info and per-status order counts, and
 * the fragment fills the name label, stores profile fields in preferences and draws count badges.
 * On each resume it asks for user info and starts a chain of order-count requests. In that chain,
 * recordOrder names the status being counted, and each loadListOrderCount reply writes one badge,
 * bumps recordOrder and requests the next until status 4 is done. One click handler serves the
 * order shortcuts, profile, settings and menu rows, and sends the user to login first when no
 * account is signed in. Returning from the profile screen with RESULT_OK relabels the account
 * text.
 */
package com.valnodor.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.OrderCountBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.my.contract.MyContract;
import com.valnodor.ui.my.presenter.MyPresenter;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.UserAccountManage;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View, View.OnClickListener {

    /**
     * Attaches an empty argument Bundle, so getArguments() returns non-null even though it carries
     * no keys.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Container whose direct children are the order-status shortcuts; bindView makes this fragment
     * their click listener, so onClick needs a case for each child's id.
     */
    @BindView(R.id.fourfahuollId)
    LinearLayout fourfahuoLinearLayout;
    @BindView(R.id.fragment_my_set)
    ImageView setTextView;
    @BindView(R.id.fragment_my_touxiangId)
    ImageView touxiangImageView;
    @BindView(R.id.fragment_my_accountId)
    TextView accountTextView;
    @BindView(R.id.fragment_my_yidapaoId)
    LinearLayout touxiangLinearLayout;
    @BindView(R.id.fragment_my_phoneId)
    TextView phoneTextView;
    @BindView(R.id.fragment_my_kefurexianId)
    LinearLayout kefurexianLinearLayout;
    @BindView(R.id.daifukuan_countId)
    TextView daifukuanCount;
    @BindView(R.id.daifahuo_countId)
    TextView daifahuoCount;
    @BindView(R.id.daishouhuo_countId)
    TextView daishouhuoCount;
    @BindView(R.id.quanbudiangdan_countId)
    TextView quanbudingdanCount;
    @BindView(R.id.tuihuo_countId)
    TextView tuihuoCount;

    /**
     * myTexts, myIds and myImageviews are parallel arrays read by the same index in bindView, so
     * they must keep equal length and order; each id names a row that holds my_item_textviewId and
     * my_item_imageviewId.
     */
    private String[] myTexts = {"优惠券", "我的收藏", "我的足迹", "客服中心"};
    private int[] myIds = {R.id.youhuijuanId, R.id.wodeshoucang, R.id.wodezuji, R.id.kefu};
    private int[] myImageviews = {R.drawable.youhuijuan, R.drawable.shoucang, R.drawable.zujin,R.drawable.kefu};

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        touxiangLinearLayout.setOnClickListener(this);
        kefurexianLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer gets whatever text phoneTextView shows at tap time; ACTION_DIAL only
                // opens the dialer prefilled and places no call.
                String phone = phoneTextView.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        TextView myText = null;
        View myLinearLayout = null;
        ImageView myImageview = null;
        // Each menu row is found by its id, then its label and icon are found inside it; a row id
        // absent from the layout makes findViewById return null and this loop throw.
        for (int i = 0; i < myIds.length; i++) {
            myText = view.findViewById(myIds[i]).findViewById(R.id.my_item_textviewId);
            myLinearLayout = view.findViewById(myIds[i]);
            myLinearLayout.setOnClickListener(this);
            myImageview = view.findViewById(myIds[i]).findViewById(R.id.my_item_imageviewId);
            myText.setText(myTexts[i]);
            myImageview.setBackgroundResource(myImageviews[i]);
        }
        setTextView.setOnClickListener(this);
        touxiangImageView.setOnClickListener(this);
        // Only direct children get the listener; views nested inside them do not.
        for (int i = 0; i < fourfahuoLinearLayout.getChildCount(); i++) {
            fourfahuoLinearLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void loadUserInfoData(UserInfoBean.DataBean DataBean) {
        // A null reply leaves the previous name label and cached bean as they were.
        if (DataBean == null) {
            return;
        }
        // Cached so onClick can hand the last loaded profile to PersonActivity.
        mUserInfoBean = DataBean;
        // Appending "" turns a null nickname or phone into the text "null" instead of passing null
        // on.
        Preferences.getInstance().setNickName(DataBean.getNickname() + "");
        Preferences.getInstance().setPhone(DataBean.getPhone() + "");
        SharedPreferencesUtil.saveData(getActivity(), "isAgent", DataBean.isAgent());
        SharedPreferencesUtil.saveData(getActivity(), "userName", (DataBean.getNickname() + ""));
        SharedPreferencesUtil.saveData(getActivity(), "account", (DataBean.getAccount()));
        // An empty nickname shows the placeholder 未命名 instead.
        if (StringUtils.isNotEmpty(DataBean.getNickname())) {
            accountTextView.setText(DataBean.getNickname() + "");
        } else {
            accountTextView.setText("未命名");
        }
        //电话为空说明没有绑定
        if (StringUtils.isEmpty(DataBean.getPhone())) {
        }
    }

    @Override
    public void loadReturnGoodsList(OrderCountBean orderCountBean) {
        if (orderCountBean == null) {
            T("请求失败");
            return;
        }
        // The return-goods count fills only the tuihuo badge; unlike loadListOrderCount it does
        // not advance recordOrder or issue another request.
        int recordsCount = orderCountBean.getRecordsCount();
        setOrderCount(tuihuoCount, recordsCount);
    }


    /**
     * Status of the order-count request in flight: 1 all, 2 to pay, 3 to ship, 4 to receive, the
     * same numbers MyOrderActivity takes as its flag. onResume sets it to 2 and each successful
     * reply increments it.
     */
    int recordOrder;

    @Override
    public void loadListOrderCount(OrderCountBean orderCountBean) {
        if (orderCountBean == null) {
            T("请求失败");
            return;
        }
        int recordsCount = orderCountBean.getRecordsCount();
        // Example: after onResume sets 2, the reply fills daifukuanCount, recordOrder becomes 3
        // and the next request goes out; the reply for 4 fills daishouhuoCount, recordOrder
        // becomes 5 and the chain stops. A null reply returns early and ends the chain without
        // incrementing.
        if (recordOrder == 1) {
            setOrderCount(quanbudingdanCount, recordsCount);
        } else if (recordOrder == 2) {
            setOrderCount(daifukuanCount, recordsCount);
        } else if (recordOrder == 3) {
            setOrderCount(daifahuoCount, recordsCount);
        } else if (recordOrder == 4) {
            setOrderCount(daishouhuoCount, recordsCount);
        }
        recordOrder++;
        if (recordOrder <= 4) {
            requestOrderCount();
        }
    }

    /**
     * 查询各种订单数量
     */
    private void requestOrderCount() {
        // Sends the current recordOrder as the status; what the two 1 arguments mean lies in the
        // presenter. Requests run one at a time, because the next is only issued from the previous
        // reply.
        mPresenter.getListOrderCount(recordOrder, 1, 1);
    }

    @Override
    public void loadVCData(RegisterVcBean registerVcBean) {

    }

    @Override
    public void loadBindPhone() {
        // Only dismisses the loading dialog.
        hideLoadingDialog();
    }


    /**
     * 设置角标
     *
     * @param textView
     * @param recordsCount
     */
    private void setOrderCount(TextView textView, int recordsCount) {
        // Zero hides the badge, and counts above 99 are capped in the text, so 150 shows 99+ while
        // 7 shows 7.
        if (recordsCount == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(recordsCount > 99 ? "99+" : (recordsCount + ""));
            textView.setVisibility(View.VISIBLE);
        }
    }

    private UserInfoBean.DataBean mUserInfoBean;

    @Override
    public void onClick(View v) {
        // Every click, profile and settings included, requires a login; a logged-out user is sent
        // to LoginActivity and nothing else happens.
        if (!UserAccountManage.isLogin(getActivity())) {
            LoginActivity.onStart(getActivity());
            return;
        }
        switch (v.getId()) {
            // MyOrderActivity subtracts 1 from these flags to choose a tab: 1 all, 2 to pay, 3 to
            // ship, 4 to receive, 5 returns.
            case R.id.daifukuanId:
                MyOrderActivity.onStart(getActivity(), 2);
                break;
            case R.id.daifahuoId:
                MyOrderActivity.onStart(getActivity(), 3);
                break;
            case R.id.daishouhuoId:
                MyOrderActivity.onStart(getActivity(), 4);
                break;
            case R.id.quanbudingdanId:
                MyOrderActivity.onStart(getActivity(), 1);
                break;
            case R.id.tuihuoId:
                MyOrderActivity.onStart(getActivity(), 5);
                break;
            case R.id.fragment_my_set://点击设置
            case R.id.fragment_my_touxiangId://点击头像
            case R.id.fragment_my_yidapaoId:
                Intent intent = new Intent(getActivity(), PersonActivity.class);
                // If no profile has loaded yet, the screen opens without the userBean extra.
                if (mUserInfoBean!=null){
                    intent.putExtra("userBean", mUserInfoBean);
                }
                startActivityForResult(intent, StartActivityCodeUtils.REQUEST_CODE_PERSON);
                break;
            case R.id.youhuijuanId://优惠券
                CouponsActivity.onStart(getActivity());
                break;
            case R.id.wodeshoucang://我的收藏
                MyCollectionActivity.onStart(getActivity());
                break;
            case R.id.wodezuji://我的足迹
                T("我的足迹:敬请期待");
                break;
            case R.id.kefu:
                // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP
                // delivers this intent to that instance instead of creating a new one; toPosition
                // and fromPosition are extras for MainActivity to read.
                Intent kefuintent = new Intent(getActivity(),MainActivity.class);
                kefuintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                kefuintent.putExtra("toPosition",1);
                kefuintent.putExtra("fromPosition",3);
                startActivity(kefuintent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the profile screen resets the label. onResume runs
        // afterwards and requests user info again, and a profile in its reply replaces this text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == StartActivityCodeUtils.REQUEST_CODE_PERSON) {
                accountTextView.setText("未登录");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the name and badges pick up changes made
        // elsewhere.
        mPresenter.getUserInfo();
        // Resetting before the first request restarts the chain; starting at 2 means the
        // all-orders badge is not requested from here.
        recordOrder = 2;
        requestOrderCount();
    }
}
