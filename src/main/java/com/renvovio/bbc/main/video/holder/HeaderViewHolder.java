/*
 * Holds the title, type and description text views of a list header row. The constructor only
 * passes the item view to its parent and leaves the annotated fields for a binder to fill.
 */
package com.renvovio.bbc.main.video.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvovio.bbc.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_type)
    TextView mTypeView;
    @BindView(R.id.tv_desc)
    TextView mDescView;


    protected HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
