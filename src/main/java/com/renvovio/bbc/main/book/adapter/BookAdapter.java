/*
 * A RecyclerView adapter over one BookResource list in which book entries and ad placeholder
 * entries sit side by side. getItemViewType reads each entry's isAD flag, createHolder builds the
 * matching holder, and bindHolder either binds a book or fills an ad holder from the NewsFeedAd.
 * insertAds adds placeholders into the most recent page of ten books and records each one's ad
 * slot in adPositions for bindHolder. setData must come before addData, getItemViewType or
 * insertAds, since those read resource without a null check.
 */
package com.renvovio.bbc.main.book.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.main.book.viewholder.AdViewHolder;
import com.renvovio.bbc.main.book.viewholder.BookCardViewHolder;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BookAdapter extends RecyclerView.Adapter {

    /**
     * View type codes shared by getItemViewType and createHolder; createHolder returns null for
     * any other code.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_AD = 1;

    private BookResource resource;
    private NewsFeedAd feedAd;
    /**
     * Maps an adapter position chosen by insertAds to the ad slot number used there, which
     * bindHolder hands to updateAdView.
     */
    private Map<Integer,Integer> adPositions = new Hashtable<>();

    private int adInterval;

    public BaseViewHolder createHolder(final ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch(viewType) {
            case TYPE_ITEM:
                holder = BookCardViewHolder.create(parent);
                break;
            case TYPE_AD:
                holder = AdViewHolder.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Zero until setData runs; placeholders count as items because they live in the same list
        // as the books.
        return null == resource ? 0 : resource.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindHolder((BaseViewHolder) holder, index);
    }

    public void setData(BookResource data){
        this.resource = data;
        notifyDataSetChanged();
    }

    public void bindHolder(final BaseViewHolder holder, final int index) {
        BookResource.DataBean book = resource.getData().get(index);
        if ((holder instanceof AdViewHolder)) {
            try {
                if (null != feedAd) {
                    // A position with no entry in adPositions makes the Integer unboxing throw,
                    // and the catch then falls back to showAd, as it does for a null feedAd or a
                    // null adView.
                    View adView = this.feedAd.updateAdView(holder.itemView,adPositions.get(index));
                    if (null != adView) {
                        ((AdViewHolder)holder).attachAdView(adView,this.feedAd.getVideoController());
                        return;
                    }
                }
                ((AdViewHolder)holder).showAd();
            } catch (Exception e) {
                ((AdViewHolder)holder).showAd();
            }
        } else {
            holder.bind(book,index);
        }
    }

    public void setAd(NewsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void addData(List<BookResource.DataBean> books){
        resource.getData().addAll(books);
        notifyDataSetChanged();
    }

    public int getLastId() {
        if (null != resource && getItemCount() > 0) {
            // The last entry's id must be a numeric string or parseInt throws; an empty or unset
            // list yields 0.
            return Integer.parseInt(resource.getData().get(getItemCount()-1).getId()) ;
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Needs setData to have been called, unlike getItemCount.
        if (resource.getData().get(position).isAD()) {
            return this.TYPE_AD;
        }
        return this.TYPE_ITEM;
    }

    /**
     * Skips placeholders so ads already inserted don't raise the page number insertAds computes.
     */
    private int countNonAdItems() {
        int result = 0;
        List<BookResource.DataBean> datas = this.resource.getData();
        if (datas.size() == 0) {
            return 0;
        }
        for(BookResource.DataBean data : datas) {
            if (!data.isAD()) {
                result++;
            }
        }
        return result;
    }

    public void setAdInterval(int interval) {
        this.adInterval = interval;
    }

    // Inserts ad placeholders at fixed offsets within the latest page of ten items.
    public void insertAds(int count) {
        // No books, no slot to put an ad between.
        if (this.resource.getData().size() == 0) {
            return;
        }
        BookResource.DataBean data = new BookResource.DataBean();
        data.setAD(true);
        // Example: 25 books give pageNum 2, so slots land at 10+2, 10+4, 10+9 and 10+10, positions
        // 12, 14, 19 and 20. count must not exceed four, the length of location.
        int pageNum =  countNonAdItems()/10;
        int[] location = {2,4,9,10};
        for(int i=0;i< count;i++) {
            int index = (pageNum - 1) * 10 + location[i];
            // With fewer than ten books pageNum is 0 and each index goes negative, so all slots
            // collapse to position 2.
            if (index <= 0) {
                index = location[0];
            }
            // Keeps the index inside the list, which grows by one after each insertion.
            if (index >= this.resource.getData().size() - 1) {
                index = this.resource.getData().size() - 1;
            }
            // An ad already at the index is left alone, so collapsed slots add only one
            // placeholder there.
            if (!this.resource.getData().get(index).isAD()) {
                this.resource.getData().add(index,data);
                this.adPositions.put(index,i);
                this.notifyItemInserted(index);
            }
        }
    }


}
