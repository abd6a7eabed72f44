/*
 * Builds status, result code and auth code from the auth task's raw map; a missing map, result or
 * key leaves the matching field null.
 */
package com.valnodor.bean.alipay;

import java.util.Map;

/**
 * 支付宝授权结果, from the Map the auth task returns (resultStatus, result, memo); result is
 * "k=v&k=v..." whose result_code and auth_code are read.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        // For result_code="200"&auth_code="abc", each part splits at its first '=' and loses its
        // quotes, giving resultCode 200 and authCode abc; parts without '=' are skipped.
        for (String part : result.split("&")) {
            int i = part.indexOf('=');
            if (i < 0) continue;
            String key = part.substring(0, i);
            String value = unquote(part.substring(i + 1));
            if (key.equals("result_code")) resultCode = value;
            else if (key.equals("auth_code")) authCode = value;
        }
    }

    private static String unquote(String s) {
        // Strips one pair only when both ends are quotes; a lone quote of length 1 stays as it is.
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    public String getResultStatus() { return resultStatus; }

    public String getResultCode() { return resultCode; }

    public String getAuthCode() { return authCode; }
}
