/*
 * Connects the news detail screen to its layout. The constructor finds nine views by id and
 * assigns them to the activity's fields: the back button and title, a web view with its progress
 * bar, a seek bar, remaining-time text, and play, previous and next buttons. unbind clears these
 * fields and rejects any call made after the bindings are gone.
 */
package com.renvovio.bbc.main.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {

    protected T target;

    public NewsDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each call throws if its id is absent or the view has another type, and the quoted name
        // labels the field in that error.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBack'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'mSeekBar'", SeekBar.class);
        target.mLeftTime = Utils.findRequiredViewAsType(source, R.id.leftTime, "field 'mLeftTime'", TextView.class);
        target.mPlayBtn = Utils.findRequiredViewAsType(source, R.id.playBtn, "field 'mPlayBtn'", ImageView.class);
        target.mPlayPrevBtn = Utils.findRequiredViewAsType(source, R.id.playPrevBtn, "field 'mPlayPrevBtn'", ImageView.class);
        target.mPlayNextBtn = Utils.findRequiredViewAsType(source, R.id.playNextBtn, "field 'mPlayNextBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitleView = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mSeekBar = null;
        target.mLeftTime = null;
        target.mPlayBtn = null;
        target.mPlayPrevBtn = null;
        target.mPlayNextBtn = null;

        // Nulling target is what makes a later unbind reach the check above.
        this.target = null;
    }
}
