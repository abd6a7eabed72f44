// Stand-in for the Easemob helpdesk message helper, written from this app's calls. A rich message carries
// a "msgtype" attribute (JSON object or its text) keyed by its kind.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

import org.json.JSONObject;

public class MessageHelper {
    /**
     * Only four kinds exist in this stub, unlike the helpdesk SDK, which has more, such as robot
     * menu messages.
     */
    public enum ExtMsgType { GeneralMsg, ArticlesMsg, OrderMsg, TrackMsg }

    public static boolean isArticlesMessage(Message message) {
        JSONObject json = message.getJSONObjectAttribute("msgtype");
        return json != null && json.has("articles");
    }

    public static ExtMsgType getMessageExtType(Message message) {
        JSONObject json = message.getJSONObjectAttribute("msgtype");
        if (json == null) return ExtMsgType.GeneralMsg;
        if (json.has("order")) return ExtMsgType.OrderMsg;
        if (json.has("track")) return ExtMsgType.TrackMsg;
        return json.has("articles") ? ExtMsgType.ArticlesMsg : ExtMsgType.GeneralMsg;
    }
}
