// Stand-in for the JiaoZi player library's cn.jzvd.JZVideoPlayerStandard, which no registry serves:
// the standard controls (thumb, title, loading) over cn.jzvd.JZVideoPlayer.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Player with a thumb picture shown until it plays, a title and a loading spinner; the changeUiTo...
 * hooks change the controls for each state.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbImageView;
    public TextView titleTextView;
    public ProgressBar loadingProgressBar;

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        titleTextView = (TextView) findViewById(R.id.title);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        thumbImageView.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.thumb && currentState == STATE_NORMAL) {
            startVideo();
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
            if (startButton.getVisibility() == View.VISIBLE) {
                dissmissControlView();
            } else {
                changeUiToPlayingShow();
            }
        }
    }

    public void changeUiToNormal() {
        show(true, true, false);
    }

    public void changeUiToPreparing() {
        show(false, true, true);
    }

    /** Playing: all controls hidden. */
    public void changeUiToPlayingClear() {
        show(false, false, false);
    }

    /** Paused: the start button shown. */
    public void changeUiToPauseShow() {
        show(true, false, false);
    }

    public void changeUiToComplete() {
        show(true, true, false);
    }

    public void changeUiToError() {
        show(true, true, false);
    }

    /** Hides the start button (the library spells this name with a double s). */
    public void dissmissControlView() {
        startButton.setVisibility(View.INVISIBLE);
    }

    /** Shows the start button again. */
    public void changeUiToPlayingShow() {
        startButton.setVisibility(View.VISIBLE);
    }

    private void show(boolean start, boolean thumb, boolean loading) {
        startButton.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
        thumbImageView.setVisibility(thumb ? View.VISIBLE : View.INVISIBLE);
        loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
