package com.renvovio.bbc.app;

import com.base.common.BaseApplication;
import com.evvevio.bmob.service.BmobManager;
import com.renvovio.bbc.push.PushClickListener;
import com.renvovio.push.PushManager;
import com.renvovio.push.mipush.MiPushManager;

/**
 * The app's Application: the shared context, and the SDKs set up once at start.
 */
public class BBCApplication extends BaseApplication {

    public static BBCApplication getInstance() {
        // Throws ClassCastException if the base instance is not a BBCApplication.
        return (BBCApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        // The SDKs are set up after the base class, in this order, once per process start.
        super.onCreate();
        BmobManager.getInstance().initBmob();
        // The click listener is in place before MiPush is initialised.
        PushManager.getInstance().setListener(new PushClickListener());
        MiPushManager.getInstance().init(this);
    }
}
