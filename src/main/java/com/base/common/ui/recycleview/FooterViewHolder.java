/*
 * Base holder for the adapter's own header and footer rows; bind does nothing.
 */
package com.base.common.ui.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position) {
    }
}
