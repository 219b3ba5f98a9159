// Stand-in for the Xiaomi push SDK's message (MiPushMessage).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A push message: its content, alias and topic.
 */
public class MiPushMessage implements Serializable {

    private final String content;
    private final String alias;
    private final String topic;

    public MiPushMessage(String content, String alias, String topic) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    @Override
    public String toString() {
        return "content={" + content + "}, alias={" + alias + "}, topic={" + topic + "}";
    }
}
