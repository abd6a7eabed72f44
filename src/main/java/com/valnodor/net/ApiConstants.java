/*
 * Groups server base addresses as string constants; the last constant is a bare path segment
 * rather than a full address.
 */
package com.valnodor.net;

/**
 * 正式版接口
 */
public class ApiConstants {
    public static final String baseUrl = "https://203.0.113.10:8080/";
    //测试
    public static final String testUrl = "http://test.example/";
    public static final String midaiziUrl = "http://m.partner.example/";

    //抓取数据域名
    public static final String sGetNewsArticleCmppApi = "http://api.3g.ifeng.com/";

    //抓取文章详情数据
    public static final String sGetNewsArticleDocCmppApi = "ipadtestdoc";

}
