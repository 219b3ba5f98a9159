/*
 * Connects MessageActivity's three view fields to views found by id under a given root, and clears
 * them again on unbind.
 */
package com.renvovio.bbc.main.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain all three ids.
     */
    public MessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
        target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling the fields and the target drops the references to the screen's views once it is
        // done.
        T target = this.target;
        target.navBack = null;
        target.navTitle = null;
        target.mRecycleView = null;
        this.target = null;
    }
}
