/*
 * Serializable bridge request: a type string plus a nested Data payload holding a request URL, a
 * parameter map, a callback function name and des.
 */
package com.valnodor.bean;

import java.io.Serializable;
import java.util.HashMap;

public class H5BridgeData implements Serializable {
    public String type;
    public H5BridgeData.Data data;

    public static class Data implements Serializable {
        public String reqUrl;
        public HashMap<String, Object> params;
        public String callBackFunc;
        public String des;
    }
}
