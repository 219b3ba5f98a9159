package com.miui.zeus.mimo.sdk.api;

/**
 * Stand-in for the MiMo SDK's init callback (see MimoSdk).
 */
public interface IMimoSdkListener {

    void onSdkInitSuccess();

    void onSdkInitFailed();
}
