// Stand-in for the Easemob helpdesk visitor info, written from this app's calls.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String nickName, name, phone;

    public VisitorInfo nickName(String v) { nickName = v; return this; }
    public VisitorInfo name(String v) { name = v; return this; }
    public VisitorInfo phone(String v) { phone = v; return this; }

    public String getNickName() { return nickName; }
    public String getName() { return name; }
}
