package com.miui.zeus.mimo.sdk.ad;

/**
 * Stand-in for a MiMo ad worker: loads an ad into its container (see MimoSdk).
 */
public interface IAdWorker {

    void loadAndShow(String positionId);

    void recycle();
}
