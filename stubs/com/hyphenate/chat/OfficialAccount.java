// Stand-in for the Easemob helpdesk official account, written from this app's calls.
package com.hyphenate.chat;

public class OfficialAccount {
    private final String name;

    OfficialAccount(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
