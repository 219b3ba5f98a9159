/*
 * Finds the English and Chinese text views of a sentence row by id and assigns them into the row
 * holder. A missing or wrongly typed view throws, with the field name in the message.
 */
package com.renvovio.bbc.main.detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class DataListAdapter$DataListViewHolder_ViewBinding<T extends DataListAdapter.DataListViewHolder> implements Unbinder {
    protected T target;

    public DataListAdapter$DataListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.english = Utils.findRequiredViewAsType(source, R.id.english, "field 'english'", TextView.class);
        target.chinese = Utils.findRequiredViewAsType(source, R.id.chinese, "field 'chinese'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
