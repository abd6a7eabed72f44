/*
 * Receives login and share results from the WeChat open SDK. onCreate hands the launch intent to
 * MyApp.mWxApi, which calls back onResp on this activity. A successful login posts the returned
 * code on EventBus as a WeiXinAuthBean, while share results and failures show a toast. Every
 * handled case finishes the activity, and finish also sets a transition animation.
 */
package com.valnodor.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.bean.wchat.WChatRegisterBean;
import com.valnodor.bean.wchat.WeiXinAuthBean;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.utils.StatusBarUtil;
import com.valnodor.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity<WXEntryPresenter> implements IWXAPIEventHandler, WXEntryContract.View {


    /**
     * Compared with resp.getType() to tell a login reply from a share reply.
     */
    private final static int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private final static int RETURN_MSG_TYPE_SHARE = 2; //分享


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only OK, user cancel and auth denied are handled; any other code leaves the activity
        // open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtils.showToast("分享成功");
                    finish();
                } else if (RETURN_MSG_TYPE_LOGIN == resp.getType()) {
                    // The cast to SendAuth.Resp is valid only for login replies, which is why it
                    // sits in the login branch.
                    String code = ((SendAuth.Resp) resp).code;//即为所需的code(授权码)
                    WeiXinAuthBean beans = new WeiXinAuthBean();
                    beans.code = code;
                    // Delivered to EventBus subscribers of WeiXinAuthBean; this activity does
                    // nothing further with the code.
                    EventBus.getDefault().post(beans);
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (RETURN_MSG_TYPE_LOGIN == resp.getType()) {
                    //取消登录
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();

                }
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wxentry;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the SDK result carried by the launch intent to onReq or onResp.
        MyApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadWechatRegister(WChatRegisterBean pWChatRegisterBean) {

    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish, as the platform requires, with R.anim.danchu as the enter
        // animation and none for exit.
        overridePendingTransition(R.anim.danchu, 0);
    }
}
