package com.renvovio.bbc.main.video;

/**
 * Told on the main thread whether AppSession could fetch the video and series keys.
 */
public interface VideoLoadListener {
    /**
     * Both callbacks run on the main thread, so they may touch views directly.
     */
    void onSuccess();

    void onFailure();
}
