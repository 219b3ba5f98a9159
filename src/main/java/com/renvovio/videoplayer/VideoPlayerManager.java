package com.renvovio.videoplayer;

/**
 * Knows the one NiceVideoPlayer that plays now, so that starting another one or leaving a screen
 * releases it.
 */
public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private NiceVideoPlayer currentPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public NiceVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** Releases the player that plays now, if it is not the given one, and remembers the given one. */
    public void setCurrentPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releasePlayer();
            currentPlayer = player;
        }
    }

    public void releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
