/*
 * Starts the UnionPay plugin through UPPayAssistEx.startPay, using the transaction number and mode
 * it is given, and fills a TextView with integration steps. Both methods override hooks declared
 * in BaseActivity.
 */
package com.evletro.unionpay;

import android.app.Activity;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;

public class TestActivity extends BaseActivity {

	@Override
	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		// The second and third arguments are passed as null; only the activity, tn and mode are
		// supplied.
		UPPayAssistEx.startPay(activity, null, null, tn, mode);
	}
	

	@Override
	public void updateTextView(TextView view) {
		String str = "接入指南：\n" +
				"1:拷贝sdkPro目录下的UPPayAssistEx.jar到libs目录下\n" +
				"2:根据需要拷贝sdkPro/jar/data.bin至工程的assets目录下\n" +
				"3:根据需要拷贝sdkPro/jar/XXX/XXX.so到libs目录下\n" +
				"4:根据需要拷贝sdkPro/jar/UPPayPluginExPro.jar到工程的libs目录下\n" +
				"5:获取tn后通过UPPayAssistEx.startPay(...)方法调用控件";
		view.setText(str);
	}


}
