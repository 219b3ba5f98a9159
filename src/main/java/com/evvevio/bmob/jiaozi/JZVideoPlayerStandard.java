/*
 * Extends the cn.jzvd standard player so it inflates its own layout and logs player events under
 * the tag "JZVD". Each override calls super first, so playback, state changes and UI switching are
 * still done by the library. Log calls run only after super has returned, so a message shows the
 * library has already handled the event. The state and UI-change overrides add nothing beyond
 * delegation.
 */
package com.evvevio.bmob.jiaozi;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.evvevio.bmob.R;

public class JZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {


    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The library's base player inflates whatever layout this returns, so the layout must
        // still hold the view ids the base class looks up, such as fullscreen, start and
        // surface_container.
        return R.layout.jz_layout_std;
    }


    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void startVideo() {
        super.startVideo();
        // The log is written after super.startVideo() returns, so it follows the library's own
        // start handling.
        Log.i("JZVD", "startVideo");

    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);

    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Logged after super, so it records a switch to fullscreen that the library has already
        // begun.
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void clearFloatScreen() {
        super.clearFloatScreen();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // super applies the seek when the user releases the seek bar, and only then is the log
        // written.
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");


    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The fullscreen id is checked against the library's resource class and the start id
        // against the app's. A click is logged only when the view id equals one of those
        // constants, and any other view returns without logging.
        if (id == cn.jzvd.R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (id == R.id.start) {
            Log.i("JZVD", "onClick: start button");

        } else {
            return;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The boolean that super returns is discarded, and this method always returns false, which
        // under the OnTouchListener contract tells Android the touch was not consumed.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == cn.jzvd.R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Logging happens only on ACTION_UP over the surface container, and only when
                    // mChangePosition or mChangeVolume is set.
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }
}
