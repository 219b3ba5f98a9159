/*
 * Gives RecyclerView rows a generic holder whose bind hook does nothing unless overridden, plus a
 * helper that inflates item layouts onto a white background.
 */
package com.renvovio.bbc.main.book.viewholder.base;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public void bind(T item, int position) {

    }

    public static View inflateItem(ViewGroup parent, int res) {
        // Passing false lets RecyclerView attach the row itself, while parent still supplies its
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
