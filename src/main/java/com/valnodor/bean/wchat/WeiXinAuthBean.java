/*
 * A Serializable holder for one public string field, code, with no accessors.
 */
package com.valnodor.bean.wchat;

import java.io.Serializable;

public class WeiXinAuthBean implements Serializable {
    public String code;
}
