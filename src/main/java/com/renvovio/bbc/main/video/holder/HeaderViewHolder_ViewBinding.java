/*
 * Fills HeaderViewHolder's three TextView fields from the source view by id, and clears them again
 * in unbind. A lookup fails with an error naming the field if its id is missing or the view is not
 * a TextView.
 */
package com.renvovio.bbc.main.video.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class HeaderViewHolder_ViewBinding<T extends HeaderViewHolder> implements Unbinder {
  protected T target;

  public HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mTypeView = null;
    target.mDescView = null;

    this.target = null;
  }
}
