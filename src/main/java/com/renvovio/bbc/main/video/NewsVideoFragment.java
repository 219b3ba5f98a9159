/*
 * Does its own loading with the same paging scheme as VideoListPage, over VideoApi.getVideo and a
 * VideoAdapter, and adds feed ads and inline playback. initViews sets up the list, an ad loader
 * whose onAdLoaded passes the ad count to the adapter, a scroll listener for the next page, and a
 * recycler listener that stops playback. loadVideos fetches a page, and showVideos or showError
 * handles the result on the main thread. After each full page it asks for more ads, so ad loading
 * always follows a page of videos.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;
import com.g.net.ApiServiceFactory;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.renvovio.bbc.main.video.adapter.VideoAdapter;
import com.renvovio.bbc.main.video.holder.VideoViewHolder;
import com.renvovio.bbc.main.video.network.VideoApi;
import com.renvovio.bbc.main.video.network.bean.Video;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The video tab's news page: pages of /bbc/video.php in a VideoAdapter with feed ads, each row
 * playing inline; the next page starts after the last id shown. It is the older
 * BBCNewVideoFragment's screen (its layout, views and error handling) over the app's own video
 * server.
 */
public class NewsVideoFragment extends BBCNewVideoFragment {

    /**
     * The ad slot id passed to NewsFeedAd.load on every request.
     */
    private static final String AD_POSITION_ID = "YOUR_MIMO_AD_POSITION_ID";
    /**
     * Ten videos make a full page: a shorter page ends the paging and requests no ads.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The number of ads requested after each full page; the count actually loaded reaches the
     * adapter through onAdLoaded.
     */
    private static final int PAGE_ADS = 4;

    private VideoAdapter adapter;
    private NewsFeedAd feedAd;
    /**
     * The same guards as in VideoListPage: loading blocks a second request from scrolling, and
     * hasMore stops paging after a short page.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void initViews(View source) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(getContext());
        // One loader serves the whole fragment. A successful load reaches onAdLoaded, which passes
        // only the count to the adapter; the adapter gets the loader itself from setNewsFeedAd
        // below.
        feedAd = new NewsFeedAd(new MimoAdListener() {
            @Override
            public void onAdLoaded(int count) {
                adapter.insertAds(count);
            }

            // Failures and the other ad events are ignored, so the list simply shows no ads.
            @Override
            public void onAdFailed(String message) {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onAdDismissed() {
            }
        });
        adapter.setNewsFeedAd(feedAd);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This fires on every scroll step, so the flags keep it to one request. It needs
                // at least one row and the last position on screen; for example, with 10 rows it
                // loads when position 9 is visible.
                if (!loading && hasMore && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadVideos(adapter.getLastId());
                }
            }
        });
        // 正在播放的条目被回收时释放播放器
        mRecyclerView.setRecyclerListener(holder -> {
            // Compares by identity with the player JZVideoPlayerStandard reports as current, so
            // recycling any other row leaves playback running.
            if (holder instanceof VideoViewHolder
                    && ((VideoViewHolder) holder).mVideoPlayer == JZVideoPlayerStandard.getCurrentJzvd()) {
                JZVideoPlayerStandard.releaseAllVideos();
            }
        });
        // A retry tap hides both error views and reloads from the first page.
        mNetError.setOnClickListener(view -> {
            mLoadError.setVisibility(View.GONE);
            mNetError.setVisibility(View.GONE);
            loadData();
        });
    }

    @Override
    public void loadData() {
        loadVideos(0);
    }

    private void loadVideos(int lastId) {
        // Set before subscribing, so the scroll listener cannot start another request in the
        // meantime.
        loading = true;
        ApiServiceFactory.getInstance()
                .create(VideoApi.class)
                .getVideo(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The spinner appears only for the first page; later pages load without it.
                    if (lastId == 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(video -> showVideos(lastId, video), error -> showError(lastId));
    }

    private void showVideos(int lastId, Video video) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        // A response without data counts as an error, which for the first page shows the error
        // views.
        if (video.getData() == null) {
            showError(lastId);
            return;
        }
        // For example, 10 videos keep the paging going, while 6 set hasMore to false.
        hasMore = video.getData().size() >= PAGE_SIZE;
        if (lastId == 0) {
            // The first page replaces the adapter contents; later pages are appended.
            adapter.setVideo(video);
        } else {
            adapter.addVideos(video.getData());
        }
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
        // 每满一页十条视频插入广告
        if (video.getData().size() >= PAGE_SIZE) {
            // The request is asynchronous; its result arrives later through onAdLoaded.
            feedAd.load(AD_POSITION_ID, PAGE_ADS);
        }
    }

    private void showError(int lastId) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        // A failed later page leaves the list as it is. The next scroll to the end retries, since
        // loading is false again and hasMore is unchanged.
        if (lastId == 0) {
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops any inline video, so it does not keep playing in the
        // background.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
