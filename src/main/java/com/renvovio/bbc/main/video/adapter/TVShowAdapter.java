/*
 * Feeds a RecyclerView from a TVShow response, showing each entry as a TV show row or an ad row
 * according to its isAD flag. getItemViewType chooses the type, createHolder inflates the layout
 * for it, and bindItem either binds the entry to the show holder or starts an ad load. setTvShow
 * replaces the data and notifies the list, addTvShows appends to the same list, and getLastId
 * gives the id of the final entry.
 */
package com.renvovio.bbc.main.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.holder.AdViewHolder;
import com.renvovio.bbc.main.video.holder.TVShowViewHolder;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.renvovio.bbc.main.video.network.bean.TVShow;

import java.util.List;

public class TVShowAdapter extends RecyclerView.Adapter{

    private Context context;
    private TVShow tvShow;

    /**
     * These values are returned by getItemViewType and matched in createHolder.
     */
    private final int typeTvShow = 0;
    private final int typeAd = 1;

    public TVShowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tvShow==null ? 0 : tvShow.getData().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       return createHolder(parent, viewType);
    }

    public BaseVideoHolder createHolder(ViewGroup parent, int viewType){
        BaseVideoHolder holder = null;
        if(viewType == typeTvShow){
            // Show rows inflate with the adapter's context, while ad rows use the parent's.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_tvshow, parent, false);
            holder = new TVShowViewHolder(view);
        } else if (typeAd == viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ad, parent, false);
            holder = new AdViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseVideoHolder) holder, position);
    }

    public void bindItem(BaseVideoHolder holder, int position){
        TVShow.DataBean dataBean = tvShow.getData().get(position);
        // Null entries are skipped, leaving the holder as it was.
        if(dataBean == null){
            return;
        }
        if(holder instanceof TVShowViewHolder){
            TVShowViewHolder tvShowViewHolder = (TVShowViewHolder) holder;
            tvShowViewHolder.bind(dataBean);
        } else if(holder instanceof AdViewHolder){
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.loadAd();
        }
    }

    public void setTvShow(TVShow tvShow) {
        this.tvShow = tvShow;
        notifyDataSetChanged();
    }

    public void addTvShows(List<TVShow.DataBean> data){
        // Requires an earlier setTvShow, since it appends to that object's list.
        tvShow.getData().addAll(data);
        notifyDataSetChanged();
    }

    public int getLastId(){
        if(tvShow!=null){
            // Parses the last entry's id as a decimal int, ad entries included; 0 is returned only
            // before any data is set.
            return Integer.parseInt(tvShow.getData().get(getItemCount()-1).getId());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position){
        if(tvShow.getData().get(position).isAD()){
            return typeAd;
        }
        return typeTvShow;
    }
}
