// Stand-in for the Easemob SDK text body, written from this app's calls.
package com.hyphenate.chat;

public class EMTextMessageBody extends MessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
