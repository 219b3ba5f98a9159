/*
 * Assigns HistoryRecordActivity's five view fields from a source view and clears them again. The
 * constructor looks each id up with Butter Knife's findRequiredViewAsType, which throws if the
 * view is missing or of another type. unbind nulls the same fields and drops the target, so a
 * second unbind hits the IllegalStateException check.
 */
package com.renvovio.bbc.main.record;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.renvovio.bbc.R;

public class HistoryRecordActivity_ViewBinding<T extends HistoryRecordActivity> implements Unbinder {
    protected T target;

    public HistoryRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RefreshExRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mLoadError = Utils.findRequiredViewAsType(source, R.id.tv_load_error, "field 'mLoadError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mLoadError = null;

        // Clearing target is what lets a repeated unbind be detected above.
        this.target = null;
    }
}
