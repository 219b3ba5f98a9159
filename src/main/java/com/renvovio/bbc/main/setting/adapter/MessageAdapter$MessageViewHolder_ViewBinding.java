/*
 * Assigns the row holder's title and description text views from the row's root and clears them on
 * unbind.
 */
package com.renvovio.bbc.main.setting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.bbc.R;

public class MessageAdapter$MessageViewHolder_ViewBinding<T extends MessageAdapter.MessageViewHolder> implements Unbinder {
    protected T target;

    /**
     * Both lookups throw if the row layout lacks the id or holds another view type there.
     */
    public MessageAdapter$MessageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Nulling both fields lets the holder drop its row views.
        target.title = null;
        target.description = null;
        this.target = null;
    }
}
