/*
 * Plays one url in a view. start builds a MediaPlayer and a TextureView, prepares without blocking
 * and starts playback once preparation ends; the surface is handed to the player when the
 * TextureView makes it available. Every state change goes through setState, which passes it to the
 * attached VideoController. start also registers this player with VideoPlayerManager, which
 * releases any other current player first. release frees the player, view and surface and returns
 * to idle. setDataSource must be called before start, because start reads the url and headers.
 */
package com.renvovio.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Video view over android.media.MediaPlayer: setDataSource then start plays the url in a
 * TextureView under its VideoController; one player plays at a time (VideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * STATE_ERROR comes from the error listener or from an exception in setDataSource or
     * prepareAsync; start from ERROR, COMPLETED or IDLE builds a new MediaPlayer.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    /**
     * Black holder: the TextureView goes in at index 0 and the controller above it, so the video
     * is drawn under the controls.
     */
    private final FrameLayout container;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private VideoController controller;
    private String url;
    private Map<String, String> headers;
    /**
     * Changed only through setState, so the controller always sees the latest value.
     */
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataSource(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The old controller leaves the container and the new one is bound to this player. It receives
     * the current state at once, so its cover and button are right even if playback is already
     * running.
     */
    public void setController(VideoController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(state);
    }

    /** Plays from the start, or goes on after a pause. */
    public void start() {
        // After a pause, the existing MediaPlayer resumes; no new player or view is made.
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        // A second start while preparing or playing is ignored, so a double tap creates no second
        // MediaPlayer.
        if (state == STATE_PREPARING || state == STATE_PLAYING) {
            return;
        }
        // Registering first releases any other current player, so two players do not play
        // together; if this player is already current, nothing is released.
        VideoPlayerManager.getInstance().setCurrentPlayer(this);
        mediaPlayer = new MediaPlayer();
        // Playback begins only when asynchronous preparation ends, which moves the state from
        // PREPARING to PLAYING.
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        // The surface arrives later, in onSurfaceTextureAvailable; the MediaPlayer already exists
        // by then and gets the surface there.
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setState(STATE_PREPARING);
        // A bad url can make setDataSource throw. The state then becomes ERROR, and the controller
        // shows its start button again.
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public int getState() {
        return state;
    }

    /** Stops, frees the MediaPlayer and goes back to the idle state. */
    public void release() {
        // Each resource is freed only if present, so release is harmless before start or when
        // called twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // releasePlayer clears the manager's field before calling back into release. On that
        // nested call this player is no longer current, so the recursion stops after one round.
        if (VideoPlayerManager.getInstance().getCurrentPlayer() == this) {
            VideoPlayerManager.getInstance().releasePlayer();
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // start creates the MediaPlayer before the TextureView, so a player is normally waiting
        // for this surface.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView free the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
