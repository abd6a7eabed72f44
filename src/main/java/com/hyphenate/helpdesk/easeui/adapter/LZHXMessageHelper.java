/*
 * Classifies a helpdesk message for display. Article messages whose msgtype payload names an
 * lztype are sorted into order or track rows, and everything else falls through to the base
 * MessageHelper classification. The msgtype extension may arrive either as JSON text or as an
 * already-built JSONObject, and both forms are accepted.
 */
package com.hyphenate.helpdesk.easeui.adapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LZHXMessageHelper extends MessageHelper {
    /**
     * Only the first article's lztype decides: "order" gives OrderMsg and any other present value
     * gives TrackMsg. An article message with no ext map gives ArticlesMsg. A missing or
     * unparsable payload, an empty articles array or an absent lztype prints the exception and
     * drops to the base classification below.
     */
    public static ExtMsgType lz_getMessageExtType(Message message) {
        if (MessageHelper.isArticlesMessage(message)) {
            Map<String, Object> ext = message.ext();
            if (ext == null) {
                return ExtMsgType.ArticlesMsg;
            }
            JSONObject json = null;
            Object msgType = ext.get("msgtype");
            if (msgType instanceof String) {
                try {
                    json = new JSONObject((String) msgType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msgType instanceof JSONObject) {
                json = (JSONObject) msgType;
            }
            if (json != null) {
                try {
                    JSONArray articles = json.getJSONArray("articles");
                    JSONObject item = articles.getJSONObject(0);
                    String lzType = item.getString("lztype");
                    if ("order".equals(lzType)) {
                        return ExtMsgType.OrderMsg;
                    } else {
                        return ExtMsgType.TrackMsg;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        return MessageHelper.getMessageExtType(message);
    }
}
