package com.valnodor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.valnodor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 38;
    public static final String VERSION_NAME = "1.13";
    public static final boolean LOG_DEBUG = false;

    public static final String xiaomiAppSecret = "YOUR_XIAOMI_APP_SECRET";
    public static final String xiaomiAppId = "YOUR_XIAOMI_APP_ID";
    public static final String xiaomiAppKey = "YOUR_XIAOMI_APP_KEY";

    public static final String huaweiAppId = "YOUR_HUAWEI_APP_ID";
    public static final String huaweiAppSecret = "YOUR_HUAWEI_APP_SECRET";

    public static final String meizuAppId = "123";
    public static final String meizuAppKey = "123";

    public static final String oppoAppKey = "YOUR_OPPO_APP_KEY";
    public static final String oppoAppSecret = "YOUR_OPPO_APP_SECRET";

    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String qqAppId = "YOUR_QQ_APP_ID";
}
