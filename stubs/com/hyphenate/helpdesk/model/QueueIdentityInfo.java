// Stand-in for the Easemob helpdesk queue/agent choice, written from this app's calls.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {
    private String queueName;

    public QueueIdentityInfo queueName(String v) { queueName = v; return this; }
}
