/*
 * Initializes the Mimo ad SDK once per process. The first getInstance call creates the singleton,
 * and its constructor calls init with the application Context and the app id, key and token
 * literals. The listener only logs whether initialization succeeded.
 */
package com.g.ads;

import com.base.common.BaseApplication;
import com.base.common.util.Logger;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

/**
 * @description 广告管理，用来初始化小米广告SDK
 */
public class AdManager2 {

    private final String tag = "AdManager";


    /**
     * init is also public, so calling it directly runs MimoSdk.init again with the same arguments.
     */
    private AdManager2() {
        init();
    }

    private static class SingletonHolder {
        private static AdManager2 INSTANCE = new AdManager2();
    }


    public static AdManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化广告
     */
    public void init() {
        MimoSdk.init(BaseApplication.getContext(), "fake_app_id", "fake_app_key", "fake_app_token",
                new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                        Logger.debug(tag, "onSdkInitSuccess");
                    }

                    @Override
                    public void onSdkInitFailed() {
                        Logger.debug(tag, "onSdkInitFailed");
                    }
                });
    }

}
