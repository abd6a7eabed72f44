/*
 * Wraps the ChinaPay payment SDK for a host screen. initUnip stores the package name and registers
 * this object with EventBus, and justIntentPlay opens the payment activity. When the host resumes,
 * onResume reads the SDK's stored result and posts its description on the "unionpResponse"
 * EventBus tag.
 */
package com.evletro.unionpay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.chinapay.mobilepayment.activity.MainActivity;
import com.chinapay.mobilepayment.global.CPGlobalInfo;
import com.chinapay.mobilepayment.global.ResultInfo;
import com.chinapay.mobilepayment.utils.Utils;

import org.simple.eventbus.EventBus;

public class UnionpSettingUtils {
	
	/**初始化
	 * @param packageName 包名
	 */
	public void initUnip(String packageName){
		//初始化
		Utils.setPackageName(packageName);
		//注册eventBus
		EventBus.getDefault().register(this);
	}
	/**判断软件是否被安装
	 * @param cp 上下文
	 * @return true 已成功安装   false 未被安装
	 */
	public boolean checkInstalled(final Context cp){
		return Utils.checkInstalled(cp);
	}
	/**再次回到activity的时候调用
	 * @param context
	 */
	public void onResume(Context context){
		// A null result, or a null or empty response code, posts nothing.
		if (Utils.getResultInfo() !=null) {
			ResultInfo thisResult = Utils.getResultInfo();
			if (thisResult.getRespCode() !=null && !thisResult.getRespCode().equals("")) {
				
				// For "0000", a post happens only if order info is present; any other non-empty
				// code always posts.
				if (thisResult.getRespCode().equals("0000")) {
					
					String getOrderInfo = Utils.getResultInfo().getOrderInfo();
					if (getOrderInfo !=null) {
						EventBus.getDefault().post(thisResult.getRespDesc(), "unionpResponse");
						Log.i("银联", "应答码："+thisResult.getRespCode()+"\n应答描述:"+thisResult.getRespDesc()+"\n详细结果："+getOrderInfo);
					}
				}
				else {
					EventBus.getDefault().post(thisResult.getRespDesc(), "unionpResponse");
					Log.i("银联", "应答码："+thisResult.getRespCode()+"\n应答描述:"+thisResult.getRespDesc());
				}
			}
		}
		// Runs on every call, even when no result was read.
		CPGlobalInfo.init();
	}
	
	/**立刻启动银联插件支付页面
	 * @param context
	 * @param payId 银联的tn 流水号
	 * @param mode 支付环境
	 */
	public void justIntentPlay(Context context,String payId,String mode){
		 Intent intent = new Intent(context, MainActivity.class); 
		 intent.putExtra("orderInfo", payId);//传递交易流水号 
		 intent.putExtra("mode", mode); //传递支付环境 
		 // The result is read later by onResume, not returned here.
		 context.startActivity(intent); //启动插件
	}

}
