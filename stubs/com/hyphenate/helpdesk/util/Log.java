// Stand-in for the Easemob helpdesk SDK log helper, written from this app's calls.
package com.hyphenate.helpdesk.util;

public final class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
