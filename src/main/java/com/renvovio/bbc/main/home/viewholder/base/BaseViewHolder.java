/*
 * RecyclerView view holder with a no-op bind hook that subclasses override to fill item views.
 */
package com.renvovio.bbc.main.home.viewholder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T t,int position) {

    }
}
