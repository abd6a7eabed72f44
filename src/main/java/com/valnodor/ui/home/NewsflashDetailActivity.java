/*
 * Shows one news item. start puts the item id into the "newsId" extra, and initData reads it back
 * and, when it is non-empty, asks the presenter for the content. loadNewsflashData then fills the
 * title, HTML body and time views from the returned bean.
 */
package com.valnodor.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.bean.home.ZiXunBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.home.contract.NewsflashDetailContract;
import com.valnodor.ui.home.presenter.NewsflashDetailPresenter;
import com.valnodor.utils.StringUtils;

public class NewsflashDetailActivity extends BaseActivity<NewsflashDetailPresenter> implements NewsflashDetailContract.View {
    @BindView(R.id.activity_newsflash_detail_titleId)
    TextView titleTextView;
    @BindView(R.id.activity_newsflash_detail_contentId)
    TextView contentTextView;
    @BindView(R.id.activity_newsflash_detail_timeId)
    TextView timeTextView;
    public static void start(Context context,String pid){
        Intent intent=new Intent(context,NewsflashDetailActivity.class);
        intent.putExtra("newsId",pid);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_newsflash_detail;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        String pid=this.getIntent().getStringExtra("newsId");
        // A missing or empty id sends no request, so the views keep whatever they held.
        if (StringUtils.isNotEmpty(pid)){
            mPresenter.getNewsContent(pid);
        }
    }

    @Override
    public void loadNewsflashData(ZiXunBean bean) {
        // A null bean, a failed flag or any status code other than "200" shows a toast and stops.
        // The short-circuit order means getStatusCode is read only on a non-null, successful bean.
        if (bean==null||!bean.isSuccess()||!bean.getStatusCode().equals("200")){
            T("请求失败");
            return;
        }
        // Each field is set only when it is non-empty, so an empty value leaves that view
        // unchanged.
        if (StringUtils.isNotEmpty(bean.getData().getTitle())){
            titleTextView.setText(bean.getData().getTitle());
        }
        if (StringUtils.isNotEmpty(bean.getData().getContent())){
            // The content is parsed as HTML into styled spans. LinkMovementMethod is needed for
            // links in it to react to taps.
            Spanned spanned = Html.fromHtml(bean.getData().getContent());
            contentTextView.setText(spanned);
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (StringUtils.isNotEmpty(bean.getData().getAddTime())){
            timeTextView.setText(bean.getData().getAddTime());
        }
    }

    @Override
    public void onRetry() {

    }
}
