// Stand-in for the Easemob helpdesk content factory, written from this app's calls.
package com.hyphenate.helpdesk.model;

public final class ContentFactory {
    private ContentFactory() {
    }

    public static VisitorInfo createVisitorInfo() {
        return new VisitorInfo();
    }

    public static QueueIdentityInfo createQueueIdentityInfo() {
        return new QueueIdentityInfo();
    }
}
