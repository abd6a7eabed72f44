/*
 * Runs the message screen: once the Huanxin permissions are granted, it embeds MyChatListFragment
 * in its own container. bindView checks the permissions, and insetFragment runs either at once or
 * later from onRequestPermissionsResult. The header's "more" click asks the presenter for a
 * customer-service account. loadKeFu, the MessageContract.View callback, receives that account and
 * opens KeFuActivity with a preset message.
 */
package com.valnodor.ui.message;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnodor.R;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.ui.base.BaseFragment;
import com.valnodor.ui.message.contract.MessageContract;
import com.valnodor.ui.message.presenter.MessagePresenter;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.publicarea.MyChatListFragment;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.widget.HeadNavigationBar;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {
    @BindView(R.id.activity_person_headId)
    HeadNavigationBar headNavigationBar;

    /**
     * Arguments are an empty Bundle, so the fragment takes no parameters.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void bindView(View v, Bundle savedInstanceState) {


        checkSubmitOderPermission();
    }

    private void checkSubmitOderPermission() {
        // The child list is inserted here only when checkPermissionForOrder returns true.
        // Otherwise insertion waits for a result carrying MESSAGE_PERMISSION_REQUEST_HUANXIN.
        if (PermissionUtils.checkPermissionForOrder(getActivity(), PermissionUtils.getHuanXinPermissions(), PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN)) {
            insetFragment();
        }

    }

    private void insetFragment() {
        MyChatListFragment myChatListFragment = new MyChatListFragment();

        // The child manager ties the chat list's lifecycle to this fragment. replace, rather than
        // add, means a repeated call swaps the list in fragment_message_fragmentId instead of
        // stacking a second one.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_message_fragmentId, myChatListFragment);

        // The permission result can arrive after this fragment's state is saved. A plain commit
        // would throw then, while this commit goes ahead and may be dropped on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initData() {

        headNavigationBar.setOnTvMoreClickListener(new HeadNavigationBar.OnTvMoreClickListener() {
            @Override
            public void TvMoreClick(TextView tvMore) {
                // The account comes back through loadKeFu, not through this call.
                mPresenter.getKeFu();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN) {
            // A single denied entry stops insertion. For example, {GRANTED, DENIED} returns at i =
            // 1. An empty grantResults skips the loop and still inserts the list.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    T("权限不足，无法开启环信聊天会话");
                    return;
                }
            }
            insetFragment();

        }

    }

    @Override
    public void loadKeFu(KeFuBean.DataBean dataBean) {
        // Opens a one-to-one chat with the account from getEmKeFuName, with the preset text as the
        // bean's desc.
        Intent intent = new Intent(getActivity(), KeFuActivity.class);
        SendMessageBean bean = new SendMessageBean();
        bean.setDesc("您好我有意向购买物品，请即时联系");
        bean.setToUserName(dataBean.getEmKeFuName());
        // MyChatListFragment uses the same "sendMessageBean" extra key when it opens KeFuActivity.
        intent.putExtra("sendMessageBean", bean);
        startActivity(intent);
    }
}
