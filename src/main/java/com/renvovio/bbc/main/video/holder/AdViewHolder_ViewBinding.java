/*
 * Sets AdViewHolder's two ViewGroup fields to views found by id in the item layout, and sets them
 * back to null on unbind. Each lookup throws if the id is missing or the view is not a ViewGroup,
 * and the quoted field name appears in that error.
 */
package com.renvovio.bbc.main.video.holder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class AdViewHolder_ViewBinding<T extends AdViewHolder> implements Unbinder {
    protected T target;

    public AdViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.mAdContainerSkeleton = Utils.findRequiredViewAsType(source, R.id.ad_root_content_skeleton, "field 'mAdContainerSkeleton'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.container = null;
        target.mAdContainerSkeleton = null;

        this.target = null;
    }
}
