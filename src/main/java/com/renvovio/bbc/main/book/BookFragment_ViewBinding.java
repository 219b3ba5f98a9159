/*
 * Connects BookFragment's four view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the typed view straight to the target's
 * field. unbind nulls those fields and the target, so it can be called only once.
 */
package com.renvovio.bbc.main.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;

/**
 * Binds each annotated view of BookFragment from the inflated layout to its field.
 */
public class BookFragment_ViewBinding<T extends BookFragment> implements Unbinder {
    protected T target;

    public BookFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RefreshExRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mLoadError = null;

        this.target = null;
    }
}
