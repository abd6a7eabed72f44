/*
 * Serializable wrapper around one untyped, string-keyed data map.
 */
package com.valnodor.bean;

import java.io.Serializable;
import java.util.HashMap;

public class H5CommonBean implements Serializable {
    public HashMap<String, Object> data;
}
