// Stand-in for the Tencent X5/TBS CookieSyncManager (obfuscated name b_2), over the system
// CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * a(Context): createInstance; a(): getInstance; b(): sync.
 */
public class b_2 {

    private static b_2 instance;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static synchronized b_2 a() {
        return instance;
    }

    public void b() {
        CookieManager.getInstance().flush();
    }
}
