/*
 * Serializable pair of a des string and a string-valued parameter map.
 */
package com.valnodor.bean;

import java.io.Serializable;
import java.util.HashMap;

public class JumpBean implements Serializable {
    public String des;
    public HashMap<String, String> params;
}
