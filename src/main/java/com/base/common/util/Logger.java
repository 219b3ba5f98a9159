/*
 * Wraps android.util.Log for debug, verbose and error output, dropping calls whose tag or message
 * is null and logging only while level is 1; level starts at 1 and has no setter.
 */
package com.base.common.util;

import android.util.Log;

public class Logger {
    private static int level = 1;

    public static void debug(String tag, String msg) {
        if (level == 1 && tag != null && msg != null)
            Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (level == 1 && tag != null && msg != null)
            Log.v(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (level == 1 && tag != null && msg != null)
            Log.e(tag, msg);
    }
}
