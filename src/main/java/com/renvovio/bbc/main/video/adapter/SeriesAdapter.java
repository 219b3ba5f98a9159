/*
 * Drives a list with a single row that shows a whole TVDetail's episodes. The row exists only once
 * setTvDetail has supplied data. Each bind passes that holder the full TVDetail and the current
 * click listener. selectEpisode flags the playing episode and then redraws.
 */
package com.renvovio.bbc.main.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.holder.SeriesViewHolder;
import com.renvovio.bbc.main.video.network.bean.TVDetail;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private TVDetail tvDetail = null;

    private SeriesViewHolder.OnItemClickListener listener;

    public SeriesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tvDetail == null ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tvshow_series, parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
        seriesViewHolder.setData(tvDetail);
        // Passing the listener on each bind lets a listener set after the row exists take effect
        // at the next refresh.
        seriesViewHolder.setListener(listener);
    }

    public void setListener(SeriesViewHolder.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setTvDetail(TVDetail tvDetail) {
        this.tvDetail = tvDetail;
        notifyDataSetChanged();
    }

    public void selectEpisode(String id){
        // The episodes whose id equals id are marked playing and all others are cleared.
        // TextUtils.equals counts two nulls as equal, and an id that matches nothing clears every
        // flag.
        for(int i=0 ;i<tvDetail.getData().size(); i++){
            if(TextUtils.equals(id, tvDetail.getData().get(i).getId())){
                tvDetail.getData().get(i).setPlaying(true);
            } else {
                tvDetail.getData().get(i).setPlaying(false);
            }
        }
        notifyDataSetChanged();
    }
}
