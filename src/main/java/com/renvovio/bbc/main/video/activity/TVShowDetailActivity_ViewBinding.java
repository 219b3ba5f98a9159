package com.renvovio.bbc.main.video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;
import com.renvovio.videoplayer.NiceVideoPlayer;

/**
 * Fills the five views TVShowDetailActivity binds. Every lookup is required and throws when the id
 * is missing or the view has another type, so initViews can use these fields without null checks.
 */
public class TVShowDetailActivity_ViewBinding<T extends TVShowDetailActivity> implements Unbinder {
    protected T target;

    public TVShowDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", NiceVideoPlayer.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    }
}
