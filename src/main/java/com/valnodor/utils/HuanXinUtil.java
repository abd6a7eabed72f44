package com.valnodor.utils;

public class HuanXinUtil {
}
