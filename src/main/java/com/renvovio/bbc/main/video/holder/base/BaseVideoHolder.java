/*
 * Type-parameterised RecyclerView view holder base that only hands the item view to the
 * superclass.
 */
package com.renvovio.bbc.main.video.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseVideoHolder<T> extends RecyclerView.ViewHolder {
    public BaseVideoHolder(View itemView) {
        super(itemView);
    }
}
