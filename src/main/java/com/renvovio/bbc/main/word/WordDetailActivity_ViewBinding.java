/*
 * Connects each view field of WordDetailActivity to the view with the matching id inside a given
 * root view, and clears those fields again. The constructor looks up eight ids and casts each to
 * its field's type; a missing id or a wrong type makes the lookup fail, with the field name in the
 * message. unbind sets the same eight fields to null and drops the target.
 */
package com.renvovio.bbc.main.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class WordDetailActivity_ViewBinding<T extends WordDetailActivity> implements Unbinder {
  protected T target;

  public WordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
    target.mWord = Utils.findRequiredViewAsType(source, R.id.e, "field 'mWord'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoice'", ImageView.class);
    target.mPronance = Utils.findRequiredViewAsType(source, R.id.b, "field 'mPronance'", TextView.class);
    target.mMeans = Utils.findRequiredViewAsType(source, R.id.c, "field 'mMeans'", TextView.class);
    target.mFavorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'mFavorite'", ImageView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.body, "field 'mView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackView = null;
    target.mTitleView = null;
    target.mWord = null;
    target.mVoice = null;
    target.mPronance = null;
    target.mMeans = null;
    target.mFavorite = null;
    target.mView = null;

    this.target = null;
  }
}
