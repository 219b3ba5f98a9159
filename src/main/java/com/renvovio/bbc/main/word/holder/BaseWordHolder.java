/*
 * Base row holder: subclasses fill their inflated view from one item of type T and its position.
 */
package com.renvovio.bbc.main.word.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseWordHolder<T> extends RecyclerView.ViewHolder{
    public abstract void bind(T word,int position);

    public BaseWordHolder(View itemView) {
        super(itemView);
    }
}
