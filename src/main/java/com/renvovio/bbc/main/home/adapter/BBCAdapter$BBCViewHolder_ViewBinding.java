/*
 * Connects the image, title, type and time fields of a BBCViewHolder to the views with matching
 * ids in a row layout. The constructor assigns them; unbind nulls them and the holder reference.
 */
package com.renvovio.bbc.main.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;

public class BBCAdapter$BBCViewHolder_ViewBinding<T extends BBCAdapter.BBCViewHolder> implements Unbinder
{
    protected T target;

    public BBCAdapter$BBCViewHolder_ViewBinding(T target, View view)
    {
        this.target = target;
        // Throws if the row lacks this id or the view is not an XCRoundRectImageView; the quoted
        // name is used in the message.
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", XCRoundRectImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        target.image = null;
        target.title = null;
        target.type = null;
        target.time = null;
        // target is null afterwards, so a repeated unbind throws NullPointerException.
        this.target = null;
    }
}
