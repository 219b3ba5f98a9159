/*
 * ButterKnife binding that finds container and the placeholder group by id in the given view and
 * assigns them to the holder's package-visible fields. A missing id fails at once, and unbind
 * clears the fields and the target.
 */
package com.renvovio.bbc.main.book.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class AdViewHolder_ViewBinding<T extends AdViewHolder> implements Unbinder {
  protected T target;

  public AdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.mAdContainerSkeleton = Utils.findRequiredViewAsType(source, R.id.ad_root_content_skeleton, "field 'mAdContainerSkeleton'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.mAdContainerSkeleton = null;

    this.target = null;
  }
}
