/*
 * Finds the image and title views in the row by id, checks their types and assigns them into the
 * holder's fields. A missing or wrongly typed view makes the lookup throw, with the quoted field
 * name in the message.
 */
package com.renvovio.bbc.main.category.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;

public class CategoryDataHolder_ViewBinding<T extends CategoryDataHolder> implements Unbinder {
    protected T target;

    public CategoryDataHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mCategoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'mCategoryImage'", XCRoundRectImageView.class);
        target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
