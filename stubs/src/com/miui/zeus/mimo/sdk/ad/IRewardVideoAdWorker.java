package com.miui.zeus.mimo.sdk.ad;

/**
 * Stand-in for a MiMo rewarded video worker (see MimoSdk).
 */
public interface IRewardVideoAdWorker {

    boolean isReady();

    void load();

    void recycle();
}
