/*
 * Base activity that builds shared screen plumbing into creation and teardown. onCreate builds the
 * swipe-back helper, styles the status bar, creates the loading dialog, registers with EventBus
 * and calls initData; onPostCreate then calls loadData. The BaseView callbacks and the initData
 * and loadData hooks are empty defaults for subclasses to override, and onDestroy unregisters from
 * EventBus.
 */
package com.valnodor.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import android.support.annotation.Nullable;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.valnodor.R;
import com.valnodor.ui.view.BaseView;
import com.valnodor.utils.DialogUtil;
import com.valnodor.utils.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.EventBus;

public abstract class BaseActivityNew extends SupportActivity implements BaseView,
        BGASwipeBackHelper.Delegate{
    protected Dialog loadingDialog = null;
    @Nullable
    protected BGASwipeBackHelper swipeBackHelper;

    /**
     * Sets up swipe-back that can start anywhere on the screen, not only at the left edge, with a
     * fading shadow; the page finishes once the drag passes the 0.3 threshold.
     */
    public void initSwipeBack(){
        swipeBackHelper = new BGASwipeBackHelper(this, this);
        swipeBackHelper.setSwipeBackEnable(true);
        swipeBackHelper.setIsOnlyTrackingLeftEdge(false);
        swipeBackHelper.setIsWeChatStyle(true);
        swipeBackHelper.setShadowResId(R.drawable.base_swipe_back_shape);
        swipeBackHelper.setIsNeedShowShadow(true);
        swipeBackHelper.setIsShadowAlpha(true);
        swipeBackHelper.setSwipeBackThreshold(0.3f);
        swipeBackHelper.setIsNavigationBarOverlap(true);
    }

    /**
     * Whether the slide back function can be used
     */
    @Override
    public boolean isSupportSwipeBack() {
        // Returns false here, so a subclass must override this to turn swipe-back on.
        return false;
    }

    @Override
    public void onSwipeBackLayoutSlide(float progress) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * finish Swipe back function
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        swipeBackHelper.swipeBackward();
    }

    /**
     * display a loading view
     */
    protected void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the helper exists before the rest of creation.
        initSwipeBack();
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Until this line loadingDialog is null, and the null checks in showLoadingDialog and
        // dismissLoadingDialog turn earlier calls into no-ops.
        loadingDialog = DialogUtil.createLoadingDialog(this);
        // Paired with the unregister in onDestroy; every instance registers here, so subclasses
        // need no EventBus setup of their own.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * loadData runs once, after the subclass's onCreate has set up the screen.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void stopLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Gives callers a transformer that ties Rx streams to this activity's lifecycle through
        // bindToLifecycle.
        return this.bindToLifecycle();
    }
}
