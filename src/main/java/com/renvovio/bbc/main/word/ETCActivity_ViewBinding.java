/*
 * Binds ETCActivity's four view fields by id from a source view, and unbind clears them again. The
 * fields are package-private, so this binder has to sit in the same package. Each lookup throws if
 * the id is absent, with the field name in the message, and the typed lookups also cast the view.
 */
package com.renvovio.bbc.main.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class ETCActivity_ViewBinding<T extends ETCActivity> implements Unbinder {
    protected T target;

    public ETCActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mBackView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'mTitleView'", TextView.class);
        target.mCet4View = Utils.findRequiredView(source, R.id.cet4, "field 'mCet4View'");
        target.mCet6View = Utils.findRequiredView(source, R.id.cet6, "field 'mCet6View'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind returns here, because target was cleared the first time.
        if (target == null) {
            return;
        }
        target.mBackView = null;
        target.mTitleView = null;
        target.mCet4View = null;
        target.mCet6View = null;
        this.target = null;
    }
}
