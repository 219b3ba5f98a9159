/*
 * Holds the header row of the category list: create inflates the header layout, and the
 * constructor binds its title view. bind ignores its data and position, so nothing here ever
 * changes the header's text.
 */
package com.renvovio.bbc.main.category.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;

public class CategoryHeaderHolder extends BaseViewHolder {
    private Context context;

    @BindView(R.id.title)
    TextView title;

    public CategoryHeaderHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public static CategoryHeaderHolder create(ViewGroup parent, Context context) {
        return new CategoryHeaderHolder(inflateItem(parent, R.layout.category_header_view), context);
    }

    @Override
    public void bind(Object data, int position) {

    }
}
