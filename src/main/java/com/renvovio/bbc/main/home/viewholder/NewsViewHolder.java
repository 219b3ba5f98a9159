/*
 * Binds one News.DataBean to a row inflated from item_home_news: the picture goes through Glide,
 * and the title and time are set as text.
 */
package com.renvovio.bbc.main.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.network.News;
import com.renvovio.bbc.main.home.viewholder.base.BaseViewHolder;

/**
 * One news row of the home list: picture, title and date.
 */
public class NewsViewHolder extends BaseViewHolder<News.DataBean> {

    private ImageView image;
    private TextView title;
    private TextView time;

    public NewsViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        time = itemView.findViewById(R.id.time);
    }

    public static NewsViewHolder create(ViewGroup parent) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_news, parent, false));
    }

    @Override
    public void bind(News.DataBean news, int position) {
        // Every bind loads into the same ImageView, so a recycled row shows the placeholder until
        // the new picture is ready.
        Glide.with(itemView.getContext()).load(news.getPic()).placeholder(R.mipmap.ic_placeholder).into(image);
        title.setText(news.getTitle());
        // The time string is shown exactly as the server sent it, with no formatting.
        time.setText(news.getTime());
    }
}
