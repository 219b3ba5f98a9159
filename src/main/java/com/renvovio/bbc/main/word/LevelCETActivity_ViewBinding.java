/*
 * Looks up LevelCETActivity's five views by id in the source view and assigns them to the
 * activity's package-private fields. Each lookup is required and typed. unbind clears the fields
 * and drops the activity. A missing id or a view of the wrong class throws during binding, with
 * the field name in the message, so the layout must supply all five views.
 */
package com.renvovio.bbc.main.word;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.SideBar;
import com.renvovio.bbc.R;

public class LevelCETActivity_ViewBinding<T extends LevelCETActivity> implements Unbinder {
    protected T target;

    public LevelCETActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mDialog'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target is null, any further unbind call stops here.
        if (target == null) {
            return;
        }
        target.mBackView = null;
        target.mTitleView = null;
        target.mRecycleView = null;
        target.mDialog = null;
        target.mSideBar = null;
        this.target = null;
    }
}
