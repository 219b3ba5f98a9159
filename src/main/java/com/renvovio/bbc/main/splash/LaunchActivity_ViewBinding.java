/*
 * Assigns LaunchActivity's seven date, text, skip and image fields from a source view with Butter
 * Knife's findRequiredViewAsType, which throws if a view is missing or has another type. These
 * fields must be set before LaunchActivity.initData runs, since initData writes to them at once.
 * unbind nulls the same fields and clears target, so a second unbind throws IllegalStateException.
 */
package com.renvovio.bbc.main.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
    protected T target;

    public LaunchActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", TextView.class);
        target.monthYear = Utils.findRequiredViewAsType(source, R.id.month_year, "field 'monthYear'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
        target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TextView.class);
        target.chinese = Utils.findRequiredViewAsType(source, R.id.chinese, "field 'chinese'", TextView.class);
        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dayView = null;
        target.monthYear = null;
        target.skip = null;
        target.english = null;
        target.chinese = null;
        target.background = null;
        target.tip = null;

        // Clearing target is what lets a repeated unbind be detected above.
        this.target = null;
    }
}
