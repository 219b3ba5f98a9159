// Stand-in for the Xiaomi push SDK's logger setting (Logger, obfuscated name g).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.b.a.a.a_2;

/**
 * Holds the logger the SDK writes to.
 */
public class g {

    private static a_2 logger;

    /** setLogger */
    public static void a(Context context, a_2 newLogger) {
        logger = newLogger;
        logger.a("logger set for " + context.getPackageName());
    }
}
