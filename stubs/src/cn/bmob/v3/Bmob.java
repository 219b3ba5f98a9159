package cn.bmob.v3;

import android.content.Context;

/**
 * Stand-in for the Bmob SDK's entry point (the Bmob SDK is served by no registry): initialising it
 * opens the local store that stands in for the Bmob cloud, under the app's files directory.
 */
public class Bmob {

    /**
     * applicationId is ignored in this stub, unlike the Bmob SDK, which uses it to identify the
     * app to the Bmob cloud.
     */
    public static void initialize(Context context, String applicationId) {
        BmobStore.init(context);
    }
}
