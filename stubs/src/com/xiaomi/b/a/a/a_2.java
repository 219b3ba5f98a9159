// Stand-in for the Xiaomi push SDK's logger interface (LoggerInterface, obfuscated name a_2).
package com.xiaomi.b.a.a;

/**
 * Where the push SDK writes its log lines.
 */
public interface a_2 {

    void a(String content);

    void a(String content, Throwable t);
}
