/*
 * Shows QiangYu posts in a recycler view, using one of three holder types chosen by each post's
 * getType(). getItemViewType gives 0 for a text article, 1 for a video and 2 for a URL article,
 * and onCreateViewHolder passes that value to createItemHolder. Binding then dispatches on the
 * holder's runtime class rather than the view type. The item count comes from the base class's
 * getDataCount.
 */
package com.evvevio.bmob.personal.adapter;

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

public class QiangYuAdapter extends BaseListAdapter {

    public QiangYuAdapter(Context context, List items) {
        super(context, items);
    }


    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Any type value other than 0, 1 or 2 leaves holder null, and that null is returned.
        ItemViewHolder holder = null;
        switch (viewType) {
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
        bindItemHolder((ItemViewHolder) holder, position);
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The items list is raw, so each entry is cast to QiangYu. Every element must be a
        // QiangYu.
        QiangYu qiangYu = (QiangYu) items.get(position);
        if (holder instanceof ArticleHolder) {
            ((ArticleHolder) holder).bind(qiangYu);
        } else if (holder instanceof VideoViewHolder2) {
            ((VideoViewHolder2) holder).bind(qiangYu);
        } else if (holder instanceof UrlArticleHolder) {
            ((UrlArticleHolder) holder).bind(qiangYu);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This number is the viewType that createItemHolder switches on, so the two mappings must
        // agree.
        return ((QiangYu)items.get(position)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }
}
