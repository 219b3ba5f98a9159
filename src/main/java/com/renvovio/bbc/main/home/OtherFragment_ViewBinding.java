/*
 * Connects OtherFragment's four view fields to the views with matching ids in the given layout,
 * and clears them again. The constructor looks up each view and assigns it; unbind sets every
 * field and the stored target back to null.
 */
package com.renvovio.bbc.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class OtherFragment_ViewBinding<T extends OtherFragment> implements Unbinder
{
    protected T target;

    public OtherFragment_ViewBinding(T target, View view)
    {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.findRequiredViewAsType(view, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(view, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        target.mRecycleView = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mLoadError = null;
        // After this, target is null, so a second unbind call throws NullPointerException; call it
        // only once.
        this.target = null;
    }
}
