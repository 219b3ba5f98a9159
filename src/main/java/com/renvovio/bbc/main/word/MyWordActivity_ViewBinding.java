/*
 * Fills MyWordActivity's eleven annotated view fields from the source view and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a view of another class throws
 * during binding, with the field name in the message. The edit button is not bound here, because
 * the activity finds it in its own inflated layout. The fields are package-private, so this binder
 * has to sit in the same package.
 */
package com.renvovio.bbc.main.word;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class MyWordActivity_ViewBinding<T extends MyWordActivity> implements Unbinder {
    protected T target;

    public MyWordActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
        target.mNetError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'mNetError'", ImageView.class);
        target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_load_empty_title, "field 'mEmptyTitle'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_load_empty, "field 'mEmptyView'", ImageView.class);
        target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", TextView.class);
        target.mBottomOperation = Utils.findRequiredViewAsType(source, R.id.bottom_operation, "field 'mBottomOperation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so later calls do nothing.
        if (target == null) {
            return;
        }
        target.mBackView = null;
        target.mTitleView = null;
        target.mRecycleView = null;
        target.mProgressBar = null;
        target.mNetError = null;
        target.mEmptyTitle = null;
        target.mEmptyView = null;
        target.mTvSelectNum = null;
        target.mBtnDelete = null;
        target.mSelectAll = null;
        target.mBottomOperation = null;
        // target is cleared last, so this binder no longer holds the activity.
        this.target = null;
    }
}
