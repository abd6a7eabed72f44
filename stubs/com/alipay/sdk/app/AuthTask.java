// Stand-in for the Alipay SDK auth task, written from this app's calls. Sign-in answers as the SDK does
// when the user cancels; only a test's own call to setAuthorized(true) makes it grant an auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AuthTask {
    private static volatile boolean authorized;

    public AuthTask(Activity activity) {
    }

    public static void setAuthorized(boolean value) {
        authorized = value;
    }

    /**
     * authInfo and showLoading are ignored and nothing is shown; the SDK opens Alipay to ask the
     * user.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!authorized) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
            return result;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        String userId = String.format("2088%012d", Math.floorMod(new Random().nextLong(), 1_000_000_000_000L));
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + code
                + "&alipay_open_id=" + code.substring(0, 16) + "&user_id=" + userId);
        result.put("memo", "处理成功");
        return result;
    }
}
