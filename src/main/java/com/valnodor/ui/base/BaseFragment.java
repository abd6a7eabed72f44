/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout and binds ButterKnife to
 * that view, then creates the loading dialog on the host activity. It then creates and attaches a
 * presenter through PresenterFactory and runs bindView and initData before returning the view.
 * Everything made there is torn down in onDestroyView, so the presenter and the bindings live as
 * long as the view, not the fragment.
 */
package com.valnodor.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.valnodor.R;
import com.valnodor.ui.inter.IBase;
import com.valnodor.utils.DialogUtil;
import com.valnodor.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Fragment：布局 -> ButterKnife -> bindView -> initData
 */
public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends RxFragment
        implements IBase, BaseContract.BaseView {

    protected P mPresenter;
    protected Context mContext;
    protected Dialog mLoadingDialog;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before any onCreateView, since onAttach always comes first.
        mContext = context;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Binds to the freshly inflated view rather than to the activity, because that view is not
        // attached yet.
        mUnbinder = ButterKnife.bind(this, view);
        mLoadingDialog = DialogUtil.createLoadingDialog(getActivity());
        // A new presenter is made for every new view, for example when the fragment comes back
        // from the back stack.
        mPresenter = PresenterFactory.create(getClass());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        bindView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentLayout(), container, false);
    }

    @Override
    public void initData() {
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    /**
     * The text is updated even when the dialog is already up, and the dialog is shown whenever it
     * isn't showing yet. It needs a TextView with id tv_load_dialog.
     */
    public void showLoadingDialog(String text) {
        ((TextView) mLoadingDialog.findViewById(R.id.tv_load_dialog)).setText(text);
        if (!mLoadingDialog.isShowing()) {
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
        // Streams composed with this end at the opposite lifecycle event, so one started in
        // onCreateView stops in onDestroyView.
        return bindToLifecycle();
    }

    @Override
    public void onDestroyView() {
        // Dismiss and detach come before super.onDestroyView, so later presenter callbacks see a
        // null view.
        hideLoadingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
