/*
 * Fills the detail screen's six view fields: each is found in the source view by id, checked
 * against its expected widget type and assigned straight into the activity. A missing or wrongly
 * typed view makes the lookup throw with the quoted field name, so the layout must contain every
 * one of these ids.
 */
package com.renvovio.bbc.main.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class DataDetailActivity_ViewBinding<T extends DataDetailActivity> implements Unbinder {
    protected T target;

    public DataDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mBack        = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBack'", ImageView.class);
        target.mPlay        = Utils.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'mPlay'", ImageView.class);
        target.mSeekBar     = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTime        = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mTitleView   = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
