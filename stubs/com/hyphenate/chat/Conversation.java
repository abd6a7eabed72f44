// Stand-in for the Easemob helpdesk conversation, written from this app's calls; messages are kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String id;
    private final List<Message> messages = new ArrayList<>();
    private int unread;
    private OfficialAccount officialAccount;

    public Conversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    /** The agent's account; null until an agent answers, which the unreachable service never does. */
    public OfficialAccount officialAccount() {
        return officialAccount;
    }

    synchronized void add(Message message) {
        messages.add(message);
        if (message.direct() == Message.Direct.RECEIVE) unread++;
    }
}
