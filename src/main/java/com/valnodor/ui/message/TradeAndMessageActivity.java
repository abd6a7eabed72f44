/*
 * Screen listing trade or message items in a vertical RecyclerView, chosen by a "flag" extra.
 * start puts the flag in the Intent. bindView reads it back, shows it as the title and sets a
 * linear layout manager. initData then asks TradeAndMessagePresenter for data, with a version
 * number that depends on the flag. Results come back through loadData from
 * TradeAndMessageContract.View.
 */
package com.valnodor.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.bean.NewsDetail;
import com.valnodor.ui.adapter.TradeAndMessageAdapter;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.message.contract.TradeAndMessageContract;
import com.valnodor.ui.message.presenter.TradeAndMessagePresenter;
import com.valnodor.utils.StringUtils;

import java.util.List;

public class TradeAndMessageActivity extends BaseActivity<TradeAndMessagePresenter> implements TradeAndMessageContract.View{

    @BindView(R.id.activity_trade_message_recycleViewId)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_trade_message_titleId)
    TextView titleTextView;
    /**
     * Holds the raw extra and doubles as the title text; it is null when the activity is started
     * without it.
     */
    private String flag;
    private List<NewsDetail.ItemBean> beanList;
    private TradeAndMessageAdapter tradeAndMessageAdapter;

    public static void start(Context context, String flag) {
        Intent intent = new Intent(context, TradeAndMessageActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_trade_and_message;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        flag = getIntent().getStringExtra("flag");
        titleTextView.setText(flag);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // "trade" requests version 1 and "message" version 2, both with the same category list and
        // the "default" action; any other or missing flag sends no request and only shows the
        // loading dialog.
        if (StringUtils.isNotEmpty(flag) && flag.equals("trade")){
            mPresenter.getData("SYLB10,SYDT10","default", 1);
        }else if(StringUtils.isNotEmpty(flag) && flag.equals("message")){
            mPresenter.getData("SYLB10,SYDT10","default", 2);
        }else {
            showLoadingDialog();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadData(List<NewsDetail.ItemBean> itemBeanList) {

    }
}
