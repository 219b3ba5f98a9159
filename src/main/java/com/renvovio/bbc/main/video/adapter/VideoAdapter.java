/*
 * Feeds a RecyclerView from a Video response and weaves ad rows into it. Videos and ads share one
 * list: ads are DataBean entries flagged isAD, placed by insertAds at fixed slots in the latest
 * page of ten videos, and each insert records its ad index in adPositions. On bind, an ad row asks
 * the NewsFeedAd for a view for that index and loads a fresh ad when none is returned, while video
 * rows bind their entry. setVideo, addVideos and setNewsFeedAd supply the data and the ad source.
 */
package com.renvovio.bbc.main.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.holder.AdViewHolder;
import com.renvovio.bbc.main.video.holder.VideoViewHolder;
import com.renvovio.bbc.main.video.holder.base.BaseVideoHolder;
import com.renvovio.bbc.main.video.network.bean.Video;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends RecyclerView.Adapter{

    private Context context;

    private final int typeVideo = 0;
    private final int typeAd = 1;

    private int adOffset;

    private Video video;
    private NewsFeedAd newsFeedAd;
    /**
     * Maps the list position of each inserted ad to its index within the insertAds call that
     * placed it.
     */
    private Map<Integer, Integer> adPositions = new HashMap<>();

    public VideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return video==null ? 0 : video.getData().size();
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
        if(viewType == typeVideo){
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_video, parent, false);
            holder = new VideoViewHolder(view);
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
        Video.DataBean videoBean = video.getData().get(position);
        if (holder instanceof AdViewHolder){
            // A null view from updateAdView falls back to the holder's own loadAd; otherwise that
            // view replaces the holder's content.
            View adView = newsFeedAd.updateAdView(holder.itemView, adPositions.get(position));
            if(adView == null){
                ((AdViewHolder)holder).loadAd();
            } else {
                ((AdViewHolder)holder).replaceContent(adView);
            }
        } else if(holder instanceof VideoViewHolder){
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.bind(videoBean);
        }

    }

    public void setVideo(Video video) {
        this.video = video;
        notifyDataSetChanged();
    }

    /**
     * Must be set before any ad row binds, since bindItem calls it for every ad.
     */
    public void setNewsFeedAd(NewsFeedAd newsFeedAd) {
        this.newsFeedAd = newsFeedAd;
    }

    public void addVideos(List<Video.DataBean> data){
        video.getData().addAll(data);
        notifyDataSetChanged();
    }

    public int getLastId(){
        if(video!=null){
            return Integer.parseInt(video.getData().get(getItemCount()-1).getId());
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position){
        // The type comes only from the entry's isAD flag, so beans added by insertAds show as ad
        // rows.
        if(video.getData().get(position).isAD()){
            return typeAd;
        }
        return typeVideo;
    }

    public void setAdOffset(int adOffset) {
        this.adOffset = adOffset;
    }

    /**
     * Counts only non-ad entries, so inserted ads do not change the page count.
     */
    private int countVideos(){
        int count = 0;
        if(video.getData().size() == 0){
            return 0;
        }
        for(Video.DataBean dataBean : video.getData()){
            if(!dataBean.isAD()) {
                count++;
            }
        }
        return count;
    }

    public void insertAds(int newAdCount){
        // A single bean is shared by every ad added in this call.
        Video.DataBean adDataBean = new Video.DataBean();
        adDataBean.setAD(true);
        // Counts whole pages of ten videos, ads excluded: 25 videos give 2, and 9 give 0.
        int currentPageCount = countVideos() / 10;
        // The latest page starts after the videos of the pages before it and the ads among them;
        // with fewer than ten videos it starts at 0.
        int pageStart = 0;
        for(int videos = 0; videos < (currentPageCount-1)*10; pageStart++){
            if(!video.getData().get(pageStart).isAD()){
                videos++;
            }
        }
        // ad slots within the latest page of ten videos
        int[] insertPositions = new int[]{2, 5 ,8, 10};
        for(int i=0; i<newAdCount; i++){
            // Slots are offsets into the latest page: with 2 pages and 4 ads on the first, ad 0
            // goes at 16 and ad 1 at 19. Offsets are taken after earlier inserts shifted the list,
            // and newAdCount above 4 overruns the slot array.
            int insertPosition = pageStart + insertPositions[i];
            // A short page has no slot past its last video.
            if (insertPosition >= video.getData().size()) {
                break;
            }
            video.getData().add(insertPosition, adDataBean);
            // Keyed by the position just used, so bindItem can look up the ad index by adapter
            // position.
            adPositions.put(insertPosition, i);
            // A per-item insert notice lets the list animate the new row instead of redrawing
            // everything.
            notifyItemInserted(insertPosition);
        }
    }
}
