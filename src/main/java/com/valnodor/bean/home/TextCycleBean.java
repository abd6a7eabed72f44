package com.valnodor.bean.home;

/**
 * 顶部头条 (getRecommendNews); no caller reads a member.
 */
public class TextCycleBean {
}
