// Stand-in for the Easemob IM client, written from this app's calls; shares ChatClient's in-memory chat manager.
package com.hyphenate.chat;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public ChatManager chatManager() {
        return ChatClient.getInstance().chatManager();
    }
}
