/*
 * Binds MovieAdapter's movie row holder to its item view. The constructor finds four child views
 * by id and stores them in the holder's fields. unbind nulls those fields and drops the holder, so
 * the binding can be cleared only once; a second unbind throws.
 */
package com.renvovio.bbc.main.video.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;

public class MovieAdapter$MovieHolder_ViewBinding<T extends MovieAdapter.MovieHolder> implements Unbinder {
  protected T target;

  public MovieAdapter$MovieHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found has another class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XCRoundRectImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.type = null;
    target.time = null;

    this.target = null;
  }
}
