// Stand-in for the Easemob helpdesk chat manager, written from this app's calls. The chat service can't
// be reached: conversations live in memory and no agent answers.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatManager {
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private String boundChat;

    /** Records the service account the chat is bound to; there is no service to tell. */
    public synchronized void bindChat(String serviceIMNumber) {
        boundChat = serviceIMNumber;
    }

    public synchronized Conversation getConversation(String id) {
        if (id == null) return null;
        Conversation c = conversations.get(id);
        if (c == null) conversations.put(id, c = new EMConversation(id));
        return c;
    }

    public synchronized Map<String, Conversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Conversations already live in memory; nothing to load. */
    public void loadAllConversations() {
    }

    /** Puts a message into its conversation. */
    public void saveMessage(Message message) {
        getConversation(message.conversationId()).add(message);
    }

    /**
     * Succeeds at once on the caller's thread when a user is logged in, and nothing leaves the
     * device, unlike the SDK, which sends over the network.
     */
    public void sendMessage(Message message, Callback callback) {
        String user = ChatClient.getInstance().getCurrentUserName();
        if (user == null) {
            if (callback != null) callback.onError(201, "not logged in");
            return;
        }
        message.setFrom(user);
        saveMessage(message);
        if (message.statusCallback() != null) message.statusCallback().onSuccess();
        if (callback != null) callback.onSuccess();
    }

    synchronized void clear() {
        conversations.clear();
        boundChat = null;
    }
}
