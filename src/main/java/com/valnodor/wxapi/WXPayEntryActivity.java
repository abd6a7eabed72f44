/*
 * Receives WeChat Pay results. The SDK intent is handled both in onCreate and in onNewIntent.
 * onResp shows a success or failure toast, opens PaySuccessActivity on success, and then finishes.
 * Replies of other types are ignored and leave the activity open.
 */
package com.valnodor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.publicarea.PaySuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so that getIntent returns the new intent rather than the one that
		// started the activity.
		setIntent(intent);
		MyApp.mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			// An errCode of 0 means success; every other code, including a cancel, is treated as a
			// failure.
			if (resp.errCode==0){
				Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
				PaySuccessActivity.start(this);
			}else {
				Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		MyApp.mWxApi.handleIntent(getIntent(), this);

	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_wxpay_entry;
	}

	@Override
	public void bindView(View view, Bundle savedInstanceState) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void onRetry() {

	}
}
