package com.renvovio.bbc.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.renvovio.bbc.main.detail.NewsDetailActivity;
import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.renvovio.bbc.main.home.network.BannerItem;
import com.renvovio.bbc.main.home.network.News;
import com.renvovio.bbc.main.home.viewholder.AdViewHolder;
import com.renvovio.bbc.main.home.viewholder.BannerViewHolder;
import com.renvovio.bbc.main.home.viewholder.NewsViewHolder;
import com.renvovio.bbc.main.home.viewholder.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home news list: the banner row (when there is one) above the news rows, with feed ad rows
 * inserted among the news; a row's type comes from its isAD flag. Tapping a news row opens it in
 * NewsDetailActivity, which pages through the same list (ValueHolder).
 */
public class HomeAdapter extends RecyclerView.Adapter {

    private final int TYPE_BANNER = 0;
    private final int TYPE_NEWS = 1;
    private final int TYPE_AD = 2;

    private Context context;
    private BannerItem bannerItem;
    private News news;
    private NewsFeedAd feedAd;
    /**
     * Starts at 0, so pages that arrive before setAdOffset get no ad rows.
     */
    private int adOffset;
    // list index of an ad row -> the ad slot handed to updateAdView
    private Map<Integer, Integer> adPositions = new HashMap<>();

    public HomeAdapter(Context context) {
        this.context = context;
    }

    private int bannerCount() {
        return bannerItem == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // With no news yet, the list is only the banner row, if there is one.
        return bannerCount() + (news == null ? 0 : news.getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < bannerCount()) {
            return TYPE_BANNER;
        }
        // News and ad rows share one list. The index into it is the adapter position minus the
        // banner row.
        if (news.getData().get(position - bannerCount()).isAD()) {
            return TYPE_AD;
        }
        return TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return BannerViewHolder.create(parent);
        } else if (viewType == TYPE_AD) {
            return AdViewHolder.create(parent);
        }
        return NewsViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bind(bannerItem, position);
            return;
        }
        // Index into the news list, ad rows included. adPositions is keyed by this index.
        final int index = position - bannerCount();
        if (holder instanceof AdViewHolder) {
            // An ad row keeps its placeholder when no feed ad is there or it has no view.
            try {
                View adView = feedAd.updateAdView(holder.itemView, adPositions.get(index));
                ((AdViewHolder) holder).bind(adView, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        final News.DataBean bean = news.getData().get(index);
        ((BaseViewHolder) holder).bind(bean, position);
        // The list index is captured at bind time. It counts ad rows, matching the list handed to
        // ValueHolder.
        holder.itemView.setOnClickListener(view -> openNews(bean, index));
    }

    private void openNews(News.DataBean bean, int index) {
        // Passes the live list, ad rows included, so the detail screen pages through what is shown
        // here.
        ValueHolder.getInstance().setValue(news);
        // Throws NumberFormatException if the id is not numeric.
        NewsDetailActivity.start(context, bean.getTitle(), Long.parseLong(bean.getId()), index);
    }

    public void setFeedAd(NewsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    public void addBanner(BannerItem bannerItem) {
        this.bannerItem = bannerItem;
        notifyDataSetChanged();
    }

    /**
     * Replaces the news with a first page (load or refresh).
     */
    public void addNews(News news) {
        this.news = news;
        // Old ad indices belong to the replaced list.
        adPositions.clear();
        notifyDataSetChanged();
        // Runs after the full refresh, using the count from the last setAdOffset.
        insertAds(adOffset);
    }

    /**
     * Adds a later page under the rows already shown.
     */
    public void appendNews(List<News.DataBean> data) {
        // Appends into the list set by addNews, so addNews must come first or this throws
        // NullPointerException.
        news.getData().addAll(data);
        notifyDataSetChanged();
        insertAds(adOffset);
    }

    /**
     * The number of feed ads last loaded: each page of news that arrives after them gets that
     * many ad rows (ads that load before their page would find no rows to go between).
     */
    public void setAdOffset(int adOffset) {
        this.adOffset = adOffset;
    }

    /**
     * The id of the last news row (ad rows skipped): the next page starts after it. 0 when there
     * is none.
     */
    public int getLastNewsId() {
        if (news != null) {
            List<News.DataBean> data = news.getData();
            for (int i = data.size() - 1; i >= 0; i--) {
                if (!data.get(i).isAD()) {
                    // Throws NumberFormatException if the id does not fit an int.
                    return Integer.parseInt(data.get(i).getId());
                }
            }
        }
        return 0;
    }

    private int countNews() {
        int count = 0;
        for (News.DataBean bean : news.getData()) {
            if (!bean.isAD()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Inserts count ad rows at fixed slots of the latest page of ten news rows, as the book and
     * video lists do; a slot past the end goes before the last row, and a slot already holding an
     * ad is skipped.
     */
    public void insertAds(int count) {
        // An empty list has no rows for ads to go between.
        if (news == null || news.getData().size() == 0) {
            return;
        }
        // One marker object is shared by every ad row inserted in this call.
        News.DataBean ad = new News.DataBean();
        ad.setAD(true);
        // Ad rows are left out of the count, so inserting ads does not move the block. Example: 10
        // news rows and count 2 gives pageNum 1, so ads go in at 2 and then at 5 (the list has 11
        // rows after the first insert).
        int pageNum = countNews() / 10;
        int[] location = {2, 5, 8, 10};
        for (int i = 0; i < count && i < location.length; i++) {
            int index = (pageNum - 1) * 10 + location[i];
            // Only with fewer than ten news rows: every slot falls back to 2. The second pass then
            // finds an ad there and skips it, so such a list gets at most one ad.
            if (index <= 0) {
                index = location[0];
            }
            // A slot past the end goes before the current last row, so an ad never ends the list.
            if (index >= news.getData().size() - 1) {
                index = news.getData().size() - 1;
            }
            // Skipping occupied slots lets insertAds run again over the same page without doubling
            // its ads.
            if (!news.getData().get(index).isAD()) {
                news.getData().add(index, ad);
                adPositions.put(index, i);
                // Adapter positions count the banner row, and list indices do not.
                notifyItemInserted(bannerCount() + index);
            }
        }
    }
}
