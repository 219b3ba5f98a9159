package com.miui.zeus.mimo.sdk.ad;

/**
 * Stand-in for the player of a video ad; the placeholder ads have no video, so it only keeps
 * whether it plays (see MimoSdk).
 */
public class VideoController {

    private boolean playing;

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }
}
