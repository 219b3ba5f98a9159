// Stand-in for the JiaoZi player library (cn.jzvd.JZVideoPlayer, obfuscated as cn.jzvd.e), which no
// registry serves: a player view over android.media.MediaPlayer with the members its callers use.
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
 * Player view: setUp gives it a url, the start button (or j()) plays it in the surface container,
 * one player at a time; the state hooks a() ... g() are called on each change of state.
 */
public abstract class e extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player that plays now, or null. */
    private static e current;

    public int currentState = STATE_NORMAL;
    public String url;
    public boolean fullscreen;
    /** Set while a touch on the surface changes the position (O) or the volume (N). */
    public boolean O;
    public boolean N;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public ViewGroup textureViewContainer;
    public MediaPlayer mediaPlayer;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public abstract int getLayoutId();

    /** init: inflates the layout and finds the controls. */
    public void a(Context context) {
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
            z();
        }
        this.url = url;
        a();
    }

    /** The player that plays now, or null. */
    public static e getCurrentJzvd() {
        return current;
    }

    /** releaseAllVideos: stops the player that plays and puts it back to its first state. */
    public static void z() {
        if (current != null) {
            e player = current;
            current = null;
            player.release();
            if (player.fullscreen) {
                player.q();
            }
            player.a();
        }
    }

    /** onStateNormal */
    public void a() {
        currentState = STATE_NORMAL;
    }

    /** onStatePreparing */
    public void b() {
        currentState = STATE_PREPARING;
    }

    /** onStatePlaying */
    public void d() {
        currentState = STATE_PLAYING;
    }

    /** onStatePause */
    public void e() {
        currentState = STATE_PAUSE;
    }

    /** onStateError */
    public void f() {
        currentState = STATE_ERROR;
    }

    /** onStateAutoComplete */
    public void g() {
        currentState = STATE_AUTO_COMPLETE;
        progressBar.setProgress(100);
    }

    /** startVideo: stops any other player and plays this one's url. */
    public void j() {
        z();
        current = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            d();
        });
        mediaPlayer.setOnCompletionListener(mp -> g());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            b(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            a(what, extra);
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
        b();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            b(0, 0);
        }
    }

    /** onInfo */
    public void a(int what, int extra) {
    }

    /** onError: the player stops in the error state. */
    public void b(int what, int extra) {
        release();
        f();
    }

    /** startWindowFullscreen: moves the player over the whole window. */
    public void p() {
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

    /** quit fullscreen: puts the player back where it was. */
    public void q() {
        if (!fullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        fullscreen = false;
    }

    /** onClickUiToggle: a tap on the picture. */
    public void B() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (currentState == STATE_PLAYING) {
                mediaPlayer.pause();
                e();
            } else if (currentState == STATE_PAUSE) {
                mediaPlayer.start();
                d();
            } else if (currentState != STATE_PREPARING) {
                j();
            }
        } else if (id == R.id.fullscreen) {
            if (fullscreen) {
                q();
            } else {
                p();
            }
        } else if (id == R.id.surface_container) {
            B();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
