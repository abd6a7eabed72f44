// Stand-in for the ChinaPay mobile payment screen, written from this app's calls: it takes no payment,
// leaves its answer for Utils.getResultInfo() and closes.
package com.chinapay.mobilepayment.activity;

import android.app.Activity;
import android.os.Bundle;

import com.chinapay.mobilepayment.global.CPGlobalInfo;
import com.chinapay.mobilepayment.utils.Utils;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CPGlobalInfo.resultInfo = Utils.answer(getIntent().getStringExtra("orderInfo"));
        finish();
    }
}
