/*
 * Home page that shows a paged news list, with banners and feed ads, in a pull-to-refresh
 * RecyclerView. Becoming visible calls reload, which requests three ads and the first news page,
 * plus banners when pageId is 0. Reaching the end of the list calls loadMoreNews, which requests
 * two more ads and the page after the adapter's last news id. Requests run on the io scheduler and
 * results return on the main thread, where they update the adapter and the progress and error
 * views. The NewsFeedAd listener inserts loaded ads into the adapter.
 */
package com.renvovio.bbc.main.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.page.base.BaseInflatePageFragment;
import com.base.common.thread.ThreadUtils;
import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.adapter.HomeAdapter;
import com.renvovio.bbc.main.home.network.BBCNews;
import com.renvovio.bbc.main.home.network.BannerItem;
import com.renvovio.bbc.main.home.network.BannerService;
import com.renvovio.bbc.main.home.network.News;
import com.core.ad.config.AdResProvider;
import com.g.net.ApiServiceFactory;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeFragment extends BaseInflatePageFragment {
    private final String TAG = "HomeFragment";

    @BindView(R.id.recyclerView)
    RefreshExRecyclerView mRecycleView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;

    @BindView(R.id.net_error)
    ImageView mNetError;

    @BindView(R.id.tv_load_error)
    TextView mLoadError;

    private LinearLayoutManager layoutManager;
    private HomeAdapter adapter;

    private NewsFeedAd feedAd;
    /**
     * Count from the latest onAdLoaded, passed to the adapter both as the ad offset and as the
     * number of ads to insert.
     */
    private int adCount;

    private void showBanner(BannerItem bannerItem) {
        // Adds banners only when the item holds at least one.
        if (bannerItem == null || bannerItem.getData().getBanner().size() == 0) {
            return;
        }

        adapter.addBanner(bannerItem);
    }

    /**
     * Handles a load-more result: an empty page turns load-more off so the list stops asking;
     * otherwise the news is appended and load-more stays on.
     */
    private void showNews(News news) {
        mRecycleView.setLoadMoreRefreshing(false);
        if (news.getData().size() == 0) {
            mRecycleView.setLoadMoreRefreshEnabled(false);
            return;
        }

        mRecycleView.setLoadMoreRefreshEnabled(true);
        adapter.appendNews(news.getData());
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The disposable is ignored; this only shows the progress bar when the subscription starts.
     */
    private void showLoading(Disposable disposable) {
        showProgress();
    }


    /**
     * A failed page turns load-more off, so no further pages are requested until onNewsLoaded
     * turns it back on.
     */
    private void onLoadMoreError(Throwable throwable) {
        mRecycleView.setLoadMoreRefreshing(false);
        mRecycleView.setLoadMoreRefreshEnabled(false);
    }

    /**
     * Banner errors go to onBannerError, which ignores them, so a missing banner does not affect
     * the news list.
     */
    private void loadBanners() {
        ApiServiceFactory.getInstance()
                .create(BannerService.class)
                .getBannerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> onSubscribe(d))
                .subscribe(bannerItem -> showBanner(bannerItem),
                        error -> onBannerError(error));
    }

    private void loadNews() {
        // Requests three ads alongside the first page (start id 0). The progress bar appears on
        // subscribe, and onNewsLoaded or onNewsError hides it.
        loadAds(3);
        ApiServiceFactory.getInstance()
                .create(BBCNews.class)
                .getBBCNews(0, pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribe(news -> onNewsLoaded(news),
                        error -> onNewsError(error));
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    private boolean canLoadMore() {
        // Always true, so load-more starts enabled.
        return true;
    }

    private void initAd() {
        // If construction throws, the exception is printed and feedAd is not replaced. loadAds and
        // recycleAd wrap their own calls in try/catch, so a null feedAd there does not crash.
        try {
            feedAd = new NewsFeedAd(new MimoAdListener() {
                @Override
                public void onAdDismissed() {
                    Logger.debug(TAG, "onAdDismissed");
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdFailed(String reason) {
                    Logger.error(TAG, "onAdLoaded failed : " + reason);
                }

                @Override
                public void onAdLoaded(int count) {
                    Logger.error(TAG, "onAdLoaded num : " + count);
                    adCount = count;
                    adapter.setAdOffset(adCount);
                    adapter.insertAds(adCount);
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the previous ad object before initAd builds a new one when the view is inflated again.
     * Failures, including feedAd still being null on first inflation, are ignored.
     */
    private void recycleAd() {
        try {
            feedAd.recycle();
        } catch (Exception e) {
        }
    }

    private void loadMoreAds() {
        loadAds(2);
    }

    private void loadMoreNews() {
        // The next page starts from the id of the last news item the adapter holds.
        loadNewsPage(adapter.getLastNewsId());
    }

    private void refreshNews() {
        loadNews();
    }

    /**
     * Clears all three loading indicators. Null data counts as an error: load-more is turned off
     * and the error views are shown. Any data list, even an empty one, is passed to addNews with
     * load-more enabled.
     */
    private void onNewsLoaded(News news) {
        hideProgress();
        mSwipeRefreshLayout.setRefreshing(false);
        mRecycleView.setLoadMoreRefreshing(false);
        if (news.getData() == null) {
            mRecycleView.setLoadMoreRefreshEnabled(false);
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
            return;
        }

        mRecycleView.setLoadMoreRefreshEnabled(true);
        adapter.addNews(news);
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    private static void onSubscribe(Disposable disposable) {

    }

    /**
     * Leaves load-more as it is and shows the error views, whose click handler retries.
     */
    private void onNewsError(Throwable throwable) {
        hideProgress();
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadError.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error views and retries from the first page.
     */
    private void onErrorClick(View view) {
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
        showProgress();
        loadNews();
    }

    private static void onBannerError(Throwable throwable) {
    }

    @Override
    public void onVisibleToUser(boolean isVisible) {
        super.onVisibleToUser(isVisible);
        if (isVisible) {
            // Reloads from the first page each time the page becomes visible, so returning to it
            // fetches again.
            reload();
        }
    }

    public void reload() {
        loadNews();
        if (pageId == 0) {
            loadBanners();
        }
    }

    @Override
    protected void onViewInflated(View root) {
        // The old ad is recycled and a new one created before the adapter is built, so setFeedAd
        // below receives the current feedAd.
        recycleAd();
        initAd();
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshNews());

        layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLoadMoreRefreshEnabled(canLoadMore());
        // This list listener drives load-more, while the swipe layout's listener above reloads
        // from the first page.
        mRecycleView.setOnRefreshListener(() -> loadMoreNews());

        adapter = new HomeAdapter(getContext());
        adapter.setFeedAd(feedAd);
        mRecycleView.setAdapter(adapter);

        mNetError.setOnClickListener(view -> onErrorClick(view));
    }


    private void loadNewsPage(int startId) {
        // Ad loading is handed to ThreadUtils.run. There is no doOnSubscribe here, so the progress
        // bar is not shown for later pages.
        ThreadUtils.run(() -> loadMoreAds());
        ApiServiceFactory.getInstance()
                .create(BBCNews.class)
                .getBBCNews(startId, pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(news -> showNews(news),
                        error -> onLoadMoreError(error));
    }

    private void loadAds(int adNum) {
        try {
            // adIds is indexed by pageId, so each page asks for its own ad id. An out-of-range
            // pageId or a null feedAd throws, and the exception is ignored.
            feedAd.load(AdResProvider.adIds[pageId], adNum);
        } catch (Exception e) {
        }
    }
}
