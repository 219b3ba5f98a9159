/*
 * Lists categories in a RecyclerView, one row per item. onCreateViewHolder and onBindViewHolder
 * pass through to helper methods. Each row holder gets its views through ButterKnife, loads the
 * image with Glide and fills the text fields.
 */
package com.renvovio.bbc.main.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.ui.widget.XCRoundRectImageView;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.category.model.CategoryList;
import com.bumptech.glide.Glide;

public class CategoryDetailAdapter extends RecyclerView.Adapter {


    /**
     * The row source: while it is null, getItemCount reports zero, so no bind runs.
     */
    private CategoryList categories;
    private Context context;

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.getItems().size();
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_list, parent, false);
        // The holder keeps the parent's context for Glide image loads.
        return new CategoryViewHolder(view,parent.getContext());
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps its previous contents.
        CategoryList.CategoryItem item = categories.getItems().get(position);
        if (item == null) {
            return;
        }
        holder.bindItem(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder.
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * The fields are package-visible so the binding class in this package can assign them
     * directly.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
         XCRoundRectImageView image;
        @BindView(R.id.title)
         TextView title;
        @BindView(R.id.type)
         TextView type;
        @BindView(R.id.time)
         TextView time;
        private Context context;

        public CategoryViewHolder(View itemView,Context context) {
            super(itemView);
            this.context=context;
            // Fills the four annotated fields from itemView; bindItem relies on them being set.
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(CategoryList.CategoryItem item) {
            // The placeholder shows while the bitmap loads.
            Glide.with(context).load(item.getImage()).asBitmap().placeholder(R.mipmap.ic_placeholder)
                    .into(image);
            title.setText(item.getTitle());
            // For a count of 12 this reads 总共：12篇.
            type.setText("总共："+item.getCount()+"篇");
            // Emptied on each bind so a recycled row keeps no earlier time text.
            time.setText("");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
