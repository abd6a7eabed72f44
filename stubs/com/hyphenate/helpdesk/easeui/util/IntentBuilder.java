// Stand-in for the Easemob helpdesk chat intent builder, written from this app's calls: an Intent to the
// given chat screen with each value stored as an extra under the keys below.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    public static final String EXTRA_SERVICE_IM_NUMBER = "serviceIMNumber", EXTRA_VISITOR_INFO = "visitorInfo",
            EXTRA_SCHEDULE_QUEUE = "scheduleQueue", EXTRA_TITLE_NAME = "titleName",
            EXTRA_SHOW_USER_NICK = "showUserNick", EXTRA_BUNDLE = "bundle";

    private final Context context;
    private final Intent intent = new Intent();
    private Class<?> targetClass;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) { this.targetClass = targetClass; return this; }
    public IntentBuilder setServiceIMNumber(String v) { intent.putExtra(EXTRA_SERVICE_IM_NUMBER, v); return this; }
    public IntentBuilder setVisitorInfo(VisitorInfo v) { intent.putExtra(EXTRA_VISITOR_INFO, v); return this; }
    public IntentBuilder setScheduleQueue(QueueIdentityInfo v) { intent.putExtra(EXTRA_SCHEDULE_QUEUE, v); return this; }
    public IntentBuilder setTitleName(String v) { intent.putExtra(EXTRA_TITLE_NAME, v); return this; }
    public IntentBuilder setShowUserNick(boolean v) { intent.putExtra(EXTRA_SHOW_USER_NICK, v); return this; }
    public IntentBuilder setBundle(Bundle v) { intent.putExtra(EXTRA_BUNDLE, v); return this; }

    public Intent build() {
        return new Intent(intent).setClass(context, targetClass);
    }
}
