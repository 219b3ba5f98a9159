/*
 * Book card row that shows cover, title and subtitle from a BookResource.DataBean. A click opens
 * BookChapterActivity with that book's title and id.
 */
package com.renvovio.bbc.main.book.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovio.bbc.R;
import com.renvovio.bbc.image.ImageLoader;
import com.renvovio.bbc.main.book.chapter.BookChapterActivity;
import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;

public class BookCardViewHolder extends BaseViewHolder {

    private BookResource.DataBean item;
    private Context context;
    private ImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;

    public BookCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverImage = itemView.findViewById(R.id.cover_img);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        itemView.setOnClickListener(this::onItemClick);
    }

    public static BookCardViewHolder create(ViewGroup parent) {
        View root = inflateItem(parent, R.layout.fragment_book_card_view);
        return new BookCardViewHolder(root);
    }

    /**
     * Reads the item stored by the last bind, so a click before any bind throws on the null item.
     */
    private void onItemClick(View view) {
        BookChapterActivity.start(context, item.getTitle(), item.getId());
    }

    @Override
    public void bind(Object data, int position) {
        // Data of any other type is ignored, and the previous book's cover, texts and click target
        // stay in place.
        if (data instanceof BookResource.DataBean) {
            item = (BookResource.DataBean) data;
            ImageLoader.display(coverImage, item.getImgUrl(), R.mipmap.ic_placeholder, 4);
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getSubtitle());
        }

    }

}
