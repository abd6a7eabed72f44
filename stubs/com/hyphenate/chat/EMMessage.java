// Stand-in for the Easemob IM message, written from this app's calls.
package com.hyphenate.chat;

public class EMMessage extends Message {
    public enum ChatType { Chat }

    EMMessage(Type type, Direct direct) {
        super(type, direct);
    }
}
