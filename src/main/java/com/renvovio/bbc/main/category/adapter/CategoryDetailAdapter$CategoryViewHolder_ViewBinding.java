/*
 * Finds the four views of a category row in the item view and stores them on the holder's fields.
 * unbind clears those fields and then drops its own reference to the holder.
 */
package com.renvovio.bbc.main.category.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;

public class CategoryDetailAdapter$CategoryViewHolder_ViewBinding<T extends CategoryDetailAdapter.CategoryViewHolder> implements Unbinder {
    protected T target;

    public CategoryDetailAdapter$CategoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted name
        // labels the field in that error.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", XCRoundRectImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.image = null;
        target.title = null;
        target.type = null;
        target.time = null;
        // Nulling target lets the holder be released once this binding is no longer needed.
        this.target = null;
    }

}
