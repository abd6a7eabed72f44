package com.valnodor.huanxinkefu;

/****************************************************
 * 描述：常量类
 ****************************************************/
public class Constant {

    // 消息类型：售前
    public static final int MESSAGE_TO_PRE_SALES = 1;

    // 消息类型：售后
    public static final int MESSAGE_TO_AFTER_SALES = 2;

    //客户默认的appkey
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APPKEY";

    //客户姓名
    public static final String  DEFAULT_NICK_NAME = "";

    //客服登录的默认密码
    public static final String DEFAULT_ACCOUNT_PWD = "YOUR_PASSWORD";

    //注册的租户Id
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";

    //提交服务总结时候的默认项目Id
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";

}
