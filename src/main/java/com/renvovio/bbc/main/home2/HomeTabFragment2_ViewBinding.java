/*
 * Fills the fragment's four view fields from the inflated layout when built and clears them again
 * on unbind. Each lookup finds a required view by id and casts it to the field's type, naming the
 * field in its error message.
 */
package com.renvovio.bbc.main.home2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class HomeTabFragment2_ViewBinding<T extends HomeTabFragment2> implements Unbinder {
    protected T target;

    public HomeTabFragment2_ViewBinding(T target, View view) {
        this.target=target;

        // findRequiredViewAsType fails when the id is absent from the layout or the view has
        // another type.
        target.mRecyclerView=Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar=Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError=Utils.findRequiredViewAsType(view, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError=Utils.findRequiredViewAsType(view, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mLoadError = null;
        // Once target is null, a second unbind call cannot clear the fields, so each binding is
        // unbound only once.
        this.target = null;
    }
}
