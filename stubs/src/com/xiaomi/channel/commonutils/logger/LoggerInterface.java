// Stand-in for the Xiaomi push SDK's logger interface (LoggerInterface).
package com.xiaomi.channel.commonutils.logger;

/**
 * Where the push SDK writes its log lines.
 */
public interface LoggerInterface {

    void log(String content);

    void log(String content, Throwable t);
}
