// Stand-in for the Tencent X5/TBS log (TbsLog), over android.util.Log.
package com.tencent.smtt.utils;

import android.util.Log;

/**
 * d: a debug line.
 */
public class TbsLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
