package com.valnodor.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.a_2;

import cn.bingoogolapple.swipebacklayout.b_2;
import com.valnodor.R;
import com.valnodor.ui.view.BaseView;
import com.valnodor.utils.DialogUtil;
import com.valnodor.utils.ImmersionUtil;
import com.valnodor.utils.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.simple.eventbus.EventBus;

public abstract class BaseActivityNew extends SupportActivity implements BaseView, LifecycleProvider,
        b_2.b_3{
    protected Dialog loadingDialog = null;
    @a_2
    protected b_2 swipeBackHelper;

    public void initSwipeBack(){
        swipeBackHelper = new b_2(this, this);
        swipeBackHelper.m(true);
        swipeBackHelper.i(false);
        swipeBackHelper.k(true);
        swipeBackHelper.l(R.drawable.base_swipe_back_shape);
        swipeBackHelper.h(true);
        swipeBackHelper.j(true);
        swipeBackHelper.n(0.3f);
        swipeBackHelper.g(true);
    }

    /**
     * Whether the slide back function can be used
     */
    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onSwipeProgress(float progress) {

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
    public void finishSwipeBack() {
        // swipeBackHelper is created in onCreate by initSwipeBack, so this is only valid after
        // onCreate has run.
        swipeBackHelper.o();
    }

    /**
     * display a loading view
     */
    protected void showLoadingDialog() {
        // Does nothing if the dialog has not been created yet, that is, before onCreate.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is set up before anything else here, so it already exists when later steps or
        // subclasses reach it.
        initSwipeBack();
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, 0);
        ImmersionUtil.applyImmersion(this, 0, null);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        // Paired with the unregister in onDestroy. Without that pairing the bus would keep a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        // initData runs last, so subclasses can already use the loading dialog and receive bus
        // events.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
