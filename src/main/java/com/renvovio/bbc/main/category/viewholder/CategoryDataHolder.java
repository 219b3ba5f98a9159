/*
 * Shows one category entry in a list row: a rounded image loaded from the entry's URL, and its
 * title. create inflates the row layout and passes it to the constructor, which binds the view
 * fields before bind fills them.
 */
package com.renvovio.bbc.main.category.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;
import com.renvovio.bbc.bean.CategoryList;

public class CategoryDataHolder extends BaseViewHolder {
    private Context context;

    @BindView(R.id.category_image)
    XCRoundRectImageView mCategoryImage;
    @BindView(R.id.category_title)
    TextView mCategoryTitle;


    public CategoryDataHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public static CategoryDataHolder create(ViewGroup parent, Context context)
    {
        return new CategoryDataHolder(BaseViewHolder.inflateItem(parent, R.layout.category_data_view), context);
    }

    @Override
    public void bind(Object data, int position) {
        // Any other data type leaves the row unchanged, so a recycled row keeps its previous image
        // and title.
        if (data instanceof CategoryList.DataBean) {
            // The image loads asynchronously as a bitmap, and the placeholder shows until it
            // arrives.
            Glide.with(context)
                    .load(((CategoryList.DataBean)data).getImgUrl())
                    .asBitmap()
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(mCategoryImage);
            mCategoryTitle.setText(((CategoryList.DataBean)data).getTitle());
        }
    }
}
