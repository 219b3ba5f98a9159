package com.renvovio.bbc.main.video.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;
import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;

public class VideoViewHolder_ViewBinding<T extends VideoViewHolder> implements Unbinder {
  protected T target;

  public VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The player must be a JZVideoPlayerStandard, because its thumbImageView is loaded in bind.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
    // Title and source views are also required. A missing id throws here, not later in bind.
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mVideoSource = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'mVideoSource'", TextView.class);
  }
}
