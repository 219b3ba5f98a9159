/*
 * Shows a list of Comment items in a RecyclerView. onCreateViewHolder hands off to newHolder,
 * which inflates a CommentViewHolder. onBindViewHolder casts the holder and passes the comment at
 * that position, plus the position itself, to CommentViewHolder.bind.
 */
package com.evvevio.bmob.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evvevio.bmob.adapter.BaseListAdapter;
import com.evvevio.bmob.adapter.holder.ItemViewHolder;
import com.evvevio.bmob.bean.Comment;
import com.evvevio.bmob.comment.holder.CommentViewHolder;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> items) {
        super(context, items);
    }

    @Override
    public int getDataCount() {
        return getItemCount();
    }

    public ItemViewHolder newHolder(ViewGroup parent, int viewType) {
        return CommentViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder ,position);
    }

    /**
     * The cast to CommentViewHolder assumes every holder came from newHolder. Position indexes
     * straight into items, so it must lie within the list.
     */
    public void bindHolder(ItemViewHolder holder, int position){
        Comment comment = items.get(position);
        ((CommentViewHolder)holder).bind(comment,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newHolder(parent,viewType);
    }
}
