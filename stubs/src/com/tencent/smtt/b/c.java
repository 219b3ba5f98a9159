// Stand-in for the Tencent X5/TBS log (TbsLog, obfuscated name c), over android.util.Log.
package com.tencent.smtt.b;

import android.util.Log;

/**
 * d: a debug line.
 */
public class c {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
