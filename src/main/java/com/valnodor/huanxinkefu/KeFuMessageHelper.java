/*
 * Builds the helpdesk objects for a chat session: visitor details, and an optional queue chosen by
 * name.
 */
package com.valnodor.huanxinkefu;

import android.text.TextUtils;

import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.valnodor.MyApp;
import com.valnodor.utils.SharedPreferencesUtil;

/**
 * 客服会话的访客信息与排队组
 */
public class KeFuMessageHelper {

    public static VisitorInfo createVisitorInfo() {
        // The name comes from the stored "account" entry, which defaults to an empty string. The
        // nickname and phone come from Preferences and are null if they were never set there.
        return ContentFactory.createVisitorInfo()
                .name((String) SharedPreferencesUtil.getData(MyApp.getContext(), "account", ""))
                .nickName(Preferences.getInstance().getNickName())
                .phone(Preferences.getInstance().getPhone());
    }

    /**
     * No queue name: no queue is chosen (null).
     */
    public static QueueIdentityInfo createQueueIdentity(String queueName) {
        return TextUtils.isEmpty(queueName) ? null : ContentFactory.createQueueIdentityInfo().queueName(queueName);
    }
}
