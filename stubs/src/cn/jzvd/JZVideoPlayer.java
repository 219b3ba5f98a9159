// Stand-in for the JiaoZi player library's cn.jzvd.JZVideoPlayer, which no registry serves: a player
// view over android.media.MediaPlayer with the members its callers use.
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Player view: setUp gives it a url, the start button (or startVideo()) plays it in the surface
 * container, one player at a time; the onState... hooks are called on each change of state.
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player that plays now, or null. */
    private static JZVideoPlayer current;

    public int currentState = STATE_NORMAL;
    public String url;
    public boolean fullscreen;
    /** Set while a touch on the surface changes the position or the volume. */
    public boolean mChangePosition;
    public boolean mChangeVolume;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public ViewGroup textureViewContainer;
    public MediaPlayer mediaPlayer;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /** Inflates the layout and finds the controls. */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        textureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        textureViewContainer.setOnClickListener(this);
        textureViewContainer.setOnTouchListener(this);
    }

    public void setUp(String url, String title) {
        if (this.url != null && this.url.equals(url) && currentState != STATE_NORMAL) {
            return;
        }
        if (current == this) {
            releaseAllVideos();
        }
        this.url = url;
        onStateNormal();
    }

    /** The player that plays now, or null. */
    public static JZVideoPlayer getCurrentJzvd() {
        return current;
    }

    /** Stops the player that plays and puts it back to its first state. */
    public static void releaseAllVideos() {
        if (current != null) {
            JZVideoPlayer player = current;
            current = null;
            player.release();
            if (player.fullscreen) {
                player.clearFloatScreen();
            }
            player.onStateNormal();
        }
    }

    public void onStateNormal() {
        currentState = STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = STATE_PAUSE;
    }

    public void onStateError() {
        currentState = STATE_ERROR;
    }

    public void onStateAutoComplete() {
        currentState = STATE_AUTO_COMPLETE;
        // This is the only place the bar moves: unlike the library, this stub runs no timer to
        // advance it during playback, so it stays put until completion sets it to 100.
        progressBar.setProgress(100);
    }

    /** Stops any other player and plays this one's url. */
    public void startVideo() {
        releaseAllVideos();
        current = this;
        // Each start makes a new MediaPlayer owned by this view, whereas the library shares one
        // media manager between its players.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onStatePlaying();
        });
        mediaPlayer.setOnCompletionListener(mp -> onStateAutoComplete());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            onInfo(what, extra);
            return false;
        });
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.removeAllViews();
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onStatePreparing();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            onError(0, 0);
        }
    }

    public void onInfo(int what, int extra) {
    }

    /** The player stops in the error state. */
    public void onError(int what, int extra) {
        release();
        onStateError();
    }

    /** Moves the player over the whole window. */
    public void startWindowFullscreen() {
        // Unlike the library, which builds a second player in the window's decor view and can turn
        // the screen to landscape, this stub moves this same view into the activity's content
        // view. It keeps the old parent, index and layout params so clearFloatScreen can put it
        // back.
        Activity activity = activity();
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
    }

    /** Leaves full screen: puts the player back where it was. */
    public void clearFloatScreen() {
        if (!fullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreen = false;
    }

    /** A tap on the picture. */
    public void onClickUiToggle() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (currentState == STATE_PLAYING) {
                mediaPlayer.pause();
                onStatePause();
            } else if (currentState == STATE_PAUSE) {
                mediaPlayer.start();
                onStatePlaying();
            } else if (currentState != STATE_PREPARING) {
                startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (fullscreen) {
                clearFloatScreen();
            } else {
                startWindowFullscreen();
            }
        } else if (id == R.id.surface_container) {
            onClickUiToggle();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the surface are ignored and mChangePosition and mChangeVolume are never set,
        // unlike the library, whose full-screen player seeks and changes volume by drags.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            mediaPlayer.seekTo(seekBar.getProgress() * mediaPlayer.getDuration() / 100);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        textureViewContainer.removeAllViews();
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
