/*
 * Binds ActicleDetailActivity's annotated fields for ButterKnife. The constructor finds each id in
 * the source view and assigns it, cast to the field's type, to the matching field;
 * findRequiredViewAsType fails with the quoted field name when a view is missing or has the wrong
 * type. unbind clears the same six fields and then drops the target reference.
 */
package com.renvovio.bbc;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActicleDetailActivity_ViewBinding<T extends ActicleDetailActivity> implements Unbinder {
  protected T target;

  public ActicleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'mPlay'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBack'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.webView = null;
    target.mPlay = null;
    target.mSeekBar = null;
    target.mTime = null;
    target.mBack = null;
    target.mTitleView = null;
    // Drops the reference to the activity, so the binding no longer keeps it reachable.
    this.target = null;
  }
}
