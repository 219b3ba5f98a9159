/*
 * Fills SettingsFragment's four row fields with LinearLayouts looked up by id under the inflated
 * root, and nulls them on unbind.
 */
package com.renvovio.bbc.main.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {

    protected T target;

    /**
     * A missing id or a view of another type makes a lookup throw, so the settings layout must
     * define the message, feedback, update and settings ids.
     */
    public SettingsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", LinearLayout.class);
        target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedBack'", LinearLayout.class);
        target.mUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mUpdate'", LinearLayout.class);
        target.mSettings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mSettings'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // After unbind the fragment holds no row views and this binding holds no fragment.
        T target = this.target;
        target.mMessage = null;
        target.mFeedBack = null;
        target.mUpdate = null;
        target.mSettings = null;
        this.target = null;
    }
}
