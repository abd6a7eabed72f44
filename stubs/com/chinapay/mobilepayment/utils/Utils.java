// Stand-in for the ChinaPay mobile payment utilities, written from this app's calls. The pay screen answers
// "not paid"; only a test's own call to setAnswer may choose another answer.
package com.chinapay.mobilepayment.utils;

import android.content.Context;

import com.chinapay.mobilepayment.global.CPGlobalInfo;
import com.chinapay.mobilepayment.global.ResultInfo;

public final class Utils {
    private static volatile String packageName;
    private static volatile String answerCode = "9999", answerDesc = "交易取消，未支付";

    private Utils() {
    }

    public static void setPackageName(String name) { packageName = name; }

    /** Whether the payment app is on the device: it never is here. */
    public static boolean checkInstalled(Context context) { return false; }

    /** The last payment's answer, or null when none is waiting. */
    public static ResultInfo getResultInfo() { return CPGlobalInfo.resultInfo; }

    public static void setAnswer(String respCode, String respDesc) {
        answerCode = respCode;
        answerDesc = respDesc;
    }

    public static ResultInfo answer(String orderInfo) {
        return new ResultInfo(answerCode, answerDesc, orderInfo);
    }
}
