/*
 * Feeds a RecyclerView from one BookChapter whose data list holds chapters and ad markers
 * together, with each entry's isAD flag choosing its row type. setChapter installs the list.
 * insertAds splices ad markers into it and records each marker's feed index in adPositions.
 * bindViewHolder asks the NewsFeedAd from setFeedAd for the view at that index, and falls back to
 * the holder's own ad loading. setChapter must run before insertAds and before any row is typed or
 * bound, because those paths read chapter without a null check.
 */
package com.renvovio.bbc.main.book.chapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.book.chapter.viewHolder.AdViewHolder;
import com.renvovio.bbc.main.book.chapter.viewHolder.ChapterViewHolder;
import com.renvovio.bbc.main.book.viewholder.base.BaseViewHolder;
import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;

import java.util.Hashtable;
import java.util.Map;

public class ChapterAdapter extends RecyclerView.Adapter {
    /**
     * View-type code for chapter rows, with typeAd for ad rows; createViewHolderForType maps each
     * code back to its holder class.
     */
    private final int typeCard = 0;

    private final int typeAd = 1;

    private BookChapter chapter;

    private int dataOffset;

    // adapter position -> index of the ad in the feed
    private Map<Integer, Integer> adPositions = new Hashtable<>();

    private Context context;

    private NewsFeedAd feedAd;

    public ChapterAdapter(Context context) {
        this.context = context;
    }


    /**
     * Counts only entries whose isAD flag is false, so ads already inserted don't inflate the
     * total: twelve entries with two markers give ten.
     */
    private int countContentChapters() {
        int size = chapter.getData().size();
        if (size == 0) {
            return 0;
        }
        int resultSize = 0;
        for (BookChapter.DataBean item : chapter.getData()) {
            if (item.isAD()) {
                continue;
            }
            resultSize++;
        }
        return resultSize;
    }

    /**
     * Runs after a chapter row has started NewsDetailActivity, and puts the whole chapter, not
     * just the clicked item, into the ValueHolder singleton.
     */
    private void showChapterDetail() {
        ValueHolder.getInstance().setValue(chapter);
    }

    @Override
    public int getItemCount() {
        return chapter == null ? 0 : chapter.getData().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public BaseViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        if (viewType == typeCard) {
            baseViewHolder = ChapterViewHolder.create(parent);
        } else if (typeAd == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            baseViewHolder = new AdViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }


    public void setChapter(BookChapter chapter) {
        this.chapter = chapter;
        this.notifyDataSetChanged();
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        BookChapter.DataBean item = chapter.getData().get(position);
        if (holder instanceof AdViewHolder) {
            try {
                // adPositions supplies the feed index insertAds recorded for this row. A null
                // view, or any exception here (including one from an unset feedAd), makes the
                // holder fetch its own ad through showAd instead.
                View adView = feedAd.updateAdView(holder.itemView, adPositions.get(position));
                if (adView != null) {
                    ((AdViewHolder) holder).attachAdView(adView);
                } else {
                    ((AdViewHolder) holder).showAd();
                }

            } catch (Exception e) {
                ((AdViewHolder) holder).showAd();
            }
        } else {
            // The position passed on counts the ad rows above this chapter, and the listener
            // reports the click back to showChapterDetail.
            holder.bind(item, position);
            ((ChapterViewHolder) holder).setClickListener(this::showChapterDetail);
        }
    }

    public void setFeedAd(NewsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public int getItemViewType(int position) {
        if (chapter.getData().get(position).isAD()) {
            return typeAd;
        } else {
            return typeCard;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolderForType(parent, viewType);
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    /**
     * Inserts adSize copies of one shared ad marker, so adSize must be at most four. With 25
     * chapters, pageCount is 2, so the first slots are 13, 16, 19 and 20.
     */
    public void insertAds(int adSize) {
        // No chapters, no slot to put an ad between.
        if (chapter.getData().size() == 0) {
            return;
        }
        BookChapter.DataBean ad = new BookChapter.DataBean();
        ad.setAD(true);
        int chaptersSize = countContentChapters();
        int pageCount = chaptersSize / 10;
        // ads go at fixed offsets inside the last full block of ten chapters
        int[] offsets = {3, 6, 9, 10};
        for (int i = 0; i < adSize; i++) {
            // With fewer than ten chapters, pageCount is 0 and this goes negative, so the pos <
            // 0 guard below moves it to slot 3.
            int pos = (pageCount - 1) * 10 + offsets[i];
            if (pos < 0) pos = offsets[0];
            // Keeps ads off the last row: with chapters A and B, slot 3 clamps to 1, giving A, ad,
            // B; the next slot clamps to 2, giving A, ad, ad, B.
            if (pos >= chapter.getData().size() - 1) {
                pos = chapter.getData().size() - 1;
            }
            chapter.getData().add(pos, ad);
            adPositions.put(pos, i);
            // Announces each insertion separately, so RecyclerView shifts the rows below without a
            // full rebind.
            notifyItemInserted(pos);
        }
    }
}
