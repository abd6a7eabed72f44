// Stand-in for the Easemob IM conversation, written from this app's calls; the chat manager keeps these.
package com.hyphenate.chat;

public class EMConversation extends Conversation {
    public EMConversation(String id) {
        super(id);
    }
}
