// Stand-in for the Easemob helpdesk message, written from this app's calls.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Message implements Parcelable {
    public enum Direct { SEND, RECEIVE }

    /**
     * Only TXT exists in this stub, unlike the Easemob SDK, which also has image, voice, video,
     * location, file and command types.
     */
    public enum Type { TXT }

    private final Type type;
    private final Direct direct;
    private String from, to;
    private long msgTime = System.currentTimeMillis();
    private MessageBody body;
    private final Map<String, Object> ext = new HashMap<>();
    private Callback statusCallback;

    protected Message(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static Message createTxtSendMessage(String content, String to) {
        Message m = new Message(Type.TXT, Direct.SEND);
        m.body = new EMTextMessageBody(content);
        m.to = to;
        m.from = ChatClient.getInstance().getCurrentUserName();
        return m;
    }

    public static Message createReceiveMessage(Type type) {
        Message m = new Message(type, Direct.RECEIVE);
        m.to = ChatClient.getInstance().getCurrentUserName();
        return m;
    }

    public void addBody(MessageBody body) { this.body = body; }
    public MessageBody body() { return body; }
    public Type getType() { return type; }
    public Direct direct() { return direct; }
    public long getMsgTime() { return msgTime; }
    public void setFrom(String from) { this.from = from; }

    /** The other party: the receiver of a sent message, the sender of a received one. */
    public String conversationId() { return direct == Direct.SEND ? to : from; }

    public Map<String, Object> ext() { return ext; }
    public void setAttribute(String key, String value) { ext.put(key, value); }
    public void setAttribute(String key, boolean value) { ext.put(key, value); }
    public void setAttribute(String key, JSONObject value) { ext.put(key, value); }

    public JSONObject getJSONObjectAttribute(String key) {
        Object v = ext.get(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        try {
            return v instanceof String ? new JSONObject((String) v) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public void setMessageStatusCallback(Callback callback) { statusCallback = callback; }
    Callback statusCallback() { return statusCallback; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type.ordinal());
        out.writeInt(direct.ordinal());
        out.writeString(from);
        out.writeString(to);
        out.writeLong(msgTime);
        out.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        out.writeString(new JSONObject(ext).toString());
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message(Type.values()[in.readInt()], Direct.values()[in.readInt()]);
            m.from = in.readString();
            m.to = in.readString();
            m.msgTime = in.readLong();
            String text = in.readString();
            if (text != null) m.body = new EMTextMessageBody(text);
            try {
                JSONObject json = new JSONObject(in.readString());
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    m.ext.put(k, json.get(k));
                }
            } catch (JSONException ignored) {
            }
            return m;
        }

        @Override
        public Message[] newArray(int size) { return new Message[size]; }
    };
}
