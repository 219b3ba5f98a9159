/*
 * Overlay that mirrors a NiceVideoPlayer's state and forwards taps to it. setController binds it
 * and sends each state to onPlayStateChanged, which shows the cover only while idle and hides the
 * start button while preparing or playing. A tap on the overlay or on the start button switches
 * between pause and start.
 */
package com.renvovio.videoplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovio.bbc.R;

/**
 * Controls over a NiceVideoPlayer: a cover picture and a start button until it plays, a title and
 * a length label; a tap on the start button plays or pauses.
 */
public class VideoController extends FrameLayout implements View.OnClickListener {

    private final ImageView cover;
    private final ImageView startButton;
    private final TextView title;
    private final TextView length;
    /**
     * Set only by NiceVideoPlayer.setController; until then taps do nothing.
     */
    private NiceVideoPlayer player;

    public VideoController(Context context) {
        super(context);
        inflate(context, R.layout.video_controller, this);
        cover = findViewById(R.id.controller_cover);
        startButton = findViewById(R.id.controller_start);
        title = findViewById(R.id.controller_title);
        length = findViewById(R.id.controller_length);
        startButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLengthVisible(int visibility) {
        length.setVisibility(visibility);
    }

    public ImageView getCoverView() {
        return cover;
    }

    void onPlayStateChanged(int state) {
        // PREPARING counts as playing, so the button hides as soon as loading starts. In PAUSED,
        // COMPLETED or ERROR the button shows and the cover stays hidden.
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PREPARING;
        cover.setVisibility(state == NiceVideoPlayer.STATE_IDLE ? View.VISIBLE : View.GONE);
        startButton.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        // isPlaying is false while preparing, so a tap then calls start, which ignores it.
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }
}
