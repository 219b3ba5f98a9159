// Stand-in for the Tencent X5/TBS CookieSyncManager, over the system CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * createInstance makes the one instance, getInstance hands it back, sync flushes the cookies.
 */
public class CookieSyncManager {

    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }
}
