// Stand-in for the Easemob helpdesk client, written from this app's calls. The shop server issues the
// chat accounts, so any non-empty account logs in; the session lives in memory.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Calls back at once on the caller's thread and checks only that both strings are non-empty,
     * unlike the Easemob client, which logs in over the network.
     */
    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(101, "invalid user name");
        } else if (password == null || password.isEmpty()) {
            callback.onError(102, "invalid password");
        } else {
            currentUser = userName;
            callback.onSuccess();
        }
    }

    /** Ends the session and drops the user's conversations from memory. */
    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        chatManager.clear();
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
