/*
 * A RecyclerView holder that only passes its item view to the base class.
 */
package com.evvevio.bmob.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder {


    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
