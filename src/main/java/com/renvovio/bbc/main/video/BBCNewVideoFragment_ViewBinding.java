/*
 * Looks up BBCNewVideoFragment's error icon, error text, list and progress bar by id under the
 * inflated root, and clears them on unbind.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class BBCNewVideoFragment_ViewBinding<T extends BBCNewVideoFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has another type.
     */
    public BBCNewVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNetError = null;
        target.mLoadError = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;

        // The target is cleared last, which marks this binding as done for the check above.
        this.target = null;
    }
}
