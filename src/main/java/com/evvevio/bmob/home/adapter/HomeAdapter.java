/*
 * Adapts the home list of QiangYu posts to the recycler and picks a row layout from each post's
 * type: 0 for an article with an image grid, 1 for VideoViewHolder2, and 2 for an article with a
 * link preview. getItemViewType reads the type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder passes the post to that holder's bind method.
 */
package com.evvevio.bmob.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evvevio.bmob.adapter.BaseListAdapter;
import com.evvevio.bmob.adapter.holder.ItemViewHolder;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.home.holder.ArticleHolder;
import com.evvevio.bmob.home.holder.UrlArticleHolder;
import com.evvevio.bmob.home.holder.VideoViewHolder2;

import java.util.List;

public class HomeAdapter extends BaseListAdapter {

    public HomeAdapter(Context context, List mEntityList) {
        super(context, mEntityList);
    }

    @Override
    public int getDataCount() {
        return getItemCount();
    }

    // type is the value of QiangYu.getType()
    public ItemViewHolder createHolder(ViewGroup parent, int type) {
        ItemViewHolder holder = null;
        // A type outside 0 to 2 matches no case, and null is returned.
        switch (type) {
            case 0:
                holder = ArticleHolder.create(parent);
                break;
            case 1:
                holder = VideoViewHolder2.create(parent);
                break;
            case 2:
                holder = UrlArticleHolder.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    /**
     * Dispatch goes by the holder's runtime class; a holder of any other class is left unbound.
     */
    public void bindHolder(ItemViewHolder holder, int position) {
        QiangYu item = (QiangYu)items.get(position);
        if (holder instanceof ArticleHolder) {
            ((ArticleHolder) holder).bind(item);
        } else if (holder instanceof VideoViewHolder2) {
            ((VideoViewHolder2) holder).bind(item);
        } else if (holder instanceof UrlArticleHolder) {
            ((UrlArticleHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // items is inherited from BaseListAdapter; the cast expects each entry to be a QiangYu.
        return ((QiangYu)items.get(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }
}
