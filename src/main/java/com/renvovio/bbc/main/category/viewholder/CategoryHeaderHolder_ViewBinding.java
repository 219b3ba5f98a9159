/*
 * Looks up the header's title view by id, checks that it is a TextView and stores it in the
 * holder. A missing view makes the lookup throw, naming the field.
 */
package com.renvovio.bbc.main.category.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class CategoryHeaderHolder_ViewBinding<T extends CategoryHeaderHolder> implements Unbinder {
    protected T target;

    public CategoryHeaderHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
