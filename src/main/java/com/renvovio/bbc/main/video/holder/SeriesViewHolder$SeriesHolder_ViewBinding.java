/*
 * Binds the episode cell's title and lock views by id and clears both, and the target, in unbind.
 */
package com.renvovio.bbc.main.video.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class SeriesViewHolder$SeriesHolder_ViewBinding<T extends SeriesViewHolder.SeriesHolder> implements Unbinder {
  protected T target;

  public SeriesViewHolder$SeriesHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // mLocked is declared as a plain View, so only its presence is checked, not its type.
    target.mLocked = Utils.findRequiredView(source, R.id.lock, "field 'mLocked'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mLocked = null;

    this.target = null;
  }
}
