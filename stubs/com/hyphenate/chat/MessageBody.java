// Stand-in for the Easemob SDK message body base, written from this app's calls.
package com.hyphenate.chat;

public abstract class MessageBody {
}
