/*
 * An adapter over one VideoList: setData replaces it and redraws every row, and each row binds the
 * entry at its position. Each view holder gets its own VideoController when it is created, so a
 * controller stays with its holder instead of being made on each bind.
 */
package com.renvovio.bbc.main.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.VideoList;
import com.renvovio.bbc.main.video.VideoViewHolder;
import com.renvovio.videoplayer.VideoController;

/**
 * Rows of the cms video list, each a VideoViewHolder with its own inline player and controller.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    private final Context context;
    private VideoList videoList;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setData(VideoList videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        // Made once per holder; rebinding a recycled row keeps the same controller.
        holder.setController(new VideoController(context));
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(videoList.getData().get(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list with data, so onBindViewHolder never runs
        // against a null list.
        return videoList == null || videoList.getData() == null ? 0 : videoList.getData().size();
    }
}
