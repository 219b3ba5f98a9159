// Stand-in for the Xiaomi push SDK's client (MiPushClient): no push service here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Registration with the push service; here it only logs the app id it was given.
 */
public class MiPushClient {

    /**
     * Only logs here; the real client registers and answers through the receiver.
     */
    public static void registerPush(Context context, String id, String key) {
        Log.d("MiPushClient", "register " + context.getPackageName() + " as " + id);
    }
}
