/*
 * Records in a static flag, false until init runs, whether init has been called.
 */
package com.valnodor.utils;

public class HuanXinUtil {
    // The chat stand-in needs no set-up: init only marks it done.
    public static boolean isInit;

    public static void init() {
        isInit = true;
    }
}
