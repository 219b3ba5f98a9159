/*
 * Chapter card row that shows a cover image and title from a BookChapter.DataBean. On click it
 * opens NewsDetailActivity for that item, then notifies an optional ChapterClickListener, which
 * ChapterAdapter sets on every bind.
 */
package com.renvovio.bbc.main.book.chapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.image.ImageLoader;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;
import com.renvovio.bbc.main.detail.NewsDetailActivity;

public class ChapterViewHolder extends BaseViewHolder {

    private BookChapter.DataBean item;
    private Context context;
    private ImageView coverImage;
    private TextView titleView;
    private int position;
    private ChapterClickListener clickListener;

    public ChapterViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverImage = itemView.findViewById(R.id.cover_img);
        titleView = itemView.findViewById(R.id.title);
        itemView.setOnClickListener(this::onItemClick);
    }

    public static ChapterViewHolder create(ViewGroup parent) {
        View root = inflateItem(parent, R.layout.fragment_book_chapter_card);
        return new ChapterViewHolder(root);
    }

    private void onItemClick(View view) {
        // A click before the first bind throws on the null item, and an id that isn't a decimal
        // number makes Long.parseLong throw. The listener runs only after the activity start
        // returns.
        NewsDetailActivity.start(context, item.getTitle(),
                Long.parseLong(item.getId()), position);
        if (clickListener != null) {
            clickListener.onChapterClick();
        }
    }

    public void setClickListener(ChapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bind(Object data, int position) {
        // The position is stored even when data is not a DataBean; in that case the previous item,
        // title and image stay in place.
        this.position = position;
        if (data instanceof BookChapter.DataBean) {
            item = (BookChapter.DataBean) data;
            ImageLoader.display(coverImage, item.getImgUrl(), R.mipmap.ic_placeholder, 4);
            titleView.setText(item.getTitle());
        }
    }

    public interface ChapterClickListener {
        void onChapterClick();
    }

}
