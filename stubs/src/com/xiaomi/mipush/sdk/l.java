// Stand-in for the Xiaomi push SDK's message (MiPushMessage, obfuscated name l).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * A push message: its content (c), alias (d) and topic (e).
 */
public class l implements Serializable {

    private final String content;
    private final String alias;
    private final String topic;

    public l(String content, String alias, String topic) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
    }

    public String c() {
        return content;
    }

    public String d() {
        return alias;
    }

    public String e() {
        return topic;
    }

    @Override
    public String toString() {
        return "content={" + content + "}, alias={" + alias + "}, topic={" + topic + "}";
    }
}
