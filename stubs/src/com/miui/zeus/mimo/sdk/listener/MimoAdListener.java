package com.miui.zeus.mimo.sdk.listener;

/**
 * Stand-in for the MiMo SDK's ad callbacks (see MimoSdk).
 */
public interface MimoAdListener {

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int count);

    void onStimulateSuccess();
}
