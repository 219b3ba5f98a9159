/*
 * Binds SeriesViewHolder's nested RecyclerView by id, failing if the view is missing or of another
 * type, and sets it to null in unbind. Unbinding twice throws IllegalStateException.
 */
package com.renvovio.bbc.main.video.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class SeriesViewHolder_ViewBinding<T extends SeriesViewHolder> implements Unbinder {
  protected T target;

  public SeriesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.tvshow_series, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;

    this.target = null;
  }
}
