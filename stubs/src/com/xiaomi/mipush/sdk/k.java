// Stand-in for the Xiaomi push SDK's command result (MiPushCommandMessage, obfuscated name k).
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * A command's name (a), arguments (b), result code (c, 0 is success) and reason (d).
 */
public class k {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    public k(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }

    public String d() {
        return reason;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason
                + "}, arguments={" + arguments + "}";
    }
}
