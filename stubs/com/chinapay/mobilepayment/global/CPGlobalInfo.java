// Stand-in for the ChinaPay mobile payment global state, written from this app's calls.
package com.chinapay.mobilepayment.global;

public final class CPGlobalInfo {
    public static volatile ResultInfo resultInfo;

    private CPGlobalInfo() {
    }

    /** Clears the last payment's result once it has been read. */
    public static void init() {
        resultInfo = null;
    }
}
