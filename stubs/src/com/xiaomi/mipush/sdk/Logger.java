// Stand-in for the Xiaomi push SDK's logger setting (Logger).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Holds the logger the SDK writes to.
 */
public class Logger {

    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        logger.log("logger set for " + context.getPackageName());
    }
}
