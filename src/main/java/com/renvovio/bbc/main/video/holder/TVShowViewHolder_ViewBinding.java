/*
 * Looks up TVShowViewHolder's image and title views by id. The image must be an
 * XCRoundRectImageView and the title a TextView. unbind clears both fields and the target.
 */
package com.renvovio.bbc.main.video.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;

public class TVShowViewHolder_ViewBinding<T extends TVShowViewHolder> implements Unbinder {
  protected T target;

  public TVShowViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mImageView'", XCRoundRectImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mTitleView = null;

    this.target = null;
  }
}
