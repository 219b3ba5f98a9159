/*
 * Copies three views from the given root view into a VideoViewHolder: the video player, the title
 * text and the source text. Butter Knife's findRequiredViewAsType throws if an id is missing or
 * has the wrong type. unbind clears those fields again and may run only once.
 */
package com.renvovio.bbc.main.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;
import com.renvovio.videoplayer.NiceVideoPlayer;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", NiceVideoPlayer.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoSource = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'mVideoSource'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayer = null;
    target.mVideoTitle = null;
    target.mVideoSource = null;

    this.target = null;
  }
}
