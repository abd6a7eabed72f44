/*
 * Base for screens. onCreate inflates the layout from getContentLayout and sets it, then binds the
 * ButterKnife fields and makes the loading dialog. It then gets a presenter from PresenterFactory,
 * picked by the subclass's type argument, and attaches it before calling bindView and initData.
 * The view callbacks (showLoading and the three result states) turn into showing or hiding the
 * loading dialog, and onDestroy undoes the attach and the bind.
 */
package com.valnodor.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.valnodor.R;
import com.valnodor.ui.inter.IBase;
import com.valnodor.utils.DialogUtil;
import com.valnodor.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Activity：布局 -> ButterKnife -> bindView -> initData
 */
public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends RxAppCompatActivity
        implements IBase, BaseContract.BaseView {

    protected P mPresenter;
    protected Dialog mLoadingDialog;
    private View mRootView;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = createView(getLayoutInflater(), null, savedInstanceState);
        setContentView(mRootView);
        // Has to come after setContentView: binding an activity looks its views up in the window's
        // decor view, as HomeSearchActivity_ViewBinding shows.
        mUnbinder = ButterKnife.bind(this);
        mLoadingDialog = DialogUtil.createLoadingDialog(this);
        // Created and attached before bindView and initData so that both can use mPresenter; it
        // stays null when no presenter type is found.
        mPresenter = PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(mRootView, savedInstanceState);
        initData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    /**
     * The text is set even when the dialog is already up, so a second call only changes the
     * message, and nothing is shown once the activity is finishing. The dialog has to hold a
     * TextView with id tv_load_dialog.
     */
    public void showLoadingDialog(String text) {
        ((TextView) mLoadingDialog.findViewById(R.id.tv_load_dialog)).setText(text);
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void T(String message) {
        ToastUtils.showToast(message);
    }

    public void TFail() {
        T(getString(R.string.request_failed));
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showNoNet() {
        hideLoadingDialog();
    }

    @Override
    public void showFaild() {
        hideLoadingDialog();
    }

    @Override
    public void showSuccess() {
        hideLoadingDialog();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams composed with this end at the lifecycle event opposite to the one they started
        // in; for example, one started in onCreate stops in onDestroy.
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before super.onDestroy. After
        // detachView the presenter's mView is null, and unbind clears the ButterKnife fields.
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
