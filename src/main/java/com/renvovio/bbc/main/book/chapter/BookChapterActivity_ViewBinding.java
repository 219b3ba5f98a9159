/*
 * Binds BookChapterActivity's annotated view fields to views in a root view and clears them again.
 * The constructor finds each id from its @BindView annotation, casts the view to the field's type
 * and stores it on the target. unbind nulls every field and drops the target, so the binder can be
 * cleared only once.
 */
package com.renvovio.bbc.main.book.chapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;

public class BookChapterActivity_ViewBinding<T extends BookChapterActivity> implements Unbinder {
    protected T target;

    public BookChapterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view has another
        // type, naming the field in the message.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.nav_back,"field 'mBack'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RefreshExRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mBack = null;
        target.mTitleView = null;
        target.mRecycleView = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mLoadError = null;

        this.target = null;
    }
}
