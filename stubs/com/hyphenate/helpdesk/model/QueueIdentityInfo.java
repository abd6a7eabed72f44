// Stand-in for the Easemob helpdesk queue/agent choice, written from this app's calls.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Serializable {
    private String queueName, agentName;

    public QueueIdentityInfo queueName(String v) { queueName = v; return this; }
    public QueueIdentityInfo agentName(String v) { agentName = v; return this; }

    public String getQueueName() { return queueName; }
    public String getAgentName() { return agentName; }
}
