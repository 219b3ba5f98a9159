/*
 * Runs the book tab's list screen. BookPresenter loads the first page when the tab is first shown
 * and later pages when the list's load-more fires, then calls back setBooks, appendBooks and the
 * show/hide methods to update the views. After every page two feed ads are requested, and when
 * they load the ad listener tells BookAdapter how many came and has it insert them.
 */
package com.renvovio.bbc.main.book;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.page.base.BaseInflatePageFragment;
import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.base.common.util.Logger;
import com.core.ad.config.AdConfig;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.adapter.BookAdapter;
import com.renvovio.bbc.main.book.network.BookResource;
import com.renvovio.bbc.main.book.presenter.BookContract;
import com.renvovio.bbc.main.book.presenter.BookPresenter;

/**
 * The book tab: the book list from BookPresenter, paged by the last book id, with feed ads
 * inserted into each page.
 */
public class BookFragment extends BaseInflatePageFragment implements BookContract.BookView {
    private final String TAG = "BookFragment";

    /**
     * Package-private so BookFragment_ViewBinding can assign it.
     */
    @BindView(R.id.recyclerView)
    RefreshExRecyclerView mRecycleView;

    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;

    @BindView(R.id.net_error)
    ImageView mNetError;

    @BindView(R.id.tv_load_error)
    TextView mLoadError;

    private BookPresenter presenter;
    private BookAdapter adapter;
    private NewsFeedAd feedAd;

    public static BookFragment newInstance() {
        BookFragment fragment = new BookFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    protected void onViewInflated(View root) {
        presenter = new BookPresenter(this);
        // initAd must run before the adapter receives feedAd below, or setAd would get null. The
        // ad callback touches adapter only after an ad loads, and loads start only from setBooks
        // or appendBooks, so adapter is set by then.
        initAd();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLoadMoreRefreshEnabled(true);
        // Each load-more asks for books after the last id now in the adapter, so the request key
        // moves forward with every appended page.
        mRecycleView.setOnRefreshListener(() -> presenter.loadMoreBooks(adapter.getLastId()));
        adapter = new BookAdapter();
        adapter.setAd(feedAd);
        mRecycleView.setAdapter(adapter);
        mNetError.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public void onVisibleToUser(boolean firstVisible) {
        super.onVisibleToUser(firstVisible);
        // The list loads once, on the first show of the tab.
        if (firstVisible) {
            presenter.loadBooks();
        }
    }

    private void initAd() {
        feedAd = new NewsFeedAd(new MimoAdListener() {
            @Override
            public void onAdLoaded(int num) {
                Logger.error(TAG, "onAdLoaded num : " + num);
                // The loaded count becomes both the ad spacing setting and the number of ad rows
                // inserted into the newest page.
                adapter.setAdInterval(num);
                adapter.insertAds(num);
            }

            @Override
            public void onAdFailed(String message) {
                Logger.error(TAG, "onAdLoaded failed : " + message);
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
    }

    /**
     * Ads for the page just added; they go into its block of ten books.
     */
    private void loadAds(int count) {
        try {
            // Any exception from the SDK is printed and swallowed, so a failed ad request leaves
            // the list as it is.
            feedAd.load(AdConfig.POSITION_IDS[7], count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRetryClick(View view) {
        // Retry restarts from the first page, the same call made on the first show.
        presenter.loadBooks();
    }

    @Override
    public void setBooks(BookResource books) {
        adapter.setData(books);
        // Turns load-more back on, since an empty page in appendBooks switches it off.
        mRecycleView.setLoadMoreRefreshEnabled(true);
        loadAds(2);
    }

    /**
     * An empty page is the end of the list: load-more stops.
     */
    @Override
    public void appendBooks(BookResource books) {
        // Stops the load-more spinner first, so it ends even when the page is empty.
        mRecycleView.setLoadMoreRefreshing(false);
        if (books.getData().size() == 0) {
            mRecycleView.setLoadMoreRefreshEnabled(false);
            return;
        }
        adapter.addData(books.getData());
        loadAds(2);
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mProgressBar.setVisibility(View.GONE);
        // The list is hidden on error; showContent makes it visible again.
        mRecycleView.setVisibility(View.GONE);
        mLoadError.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        mRecycleView.setVisibility(View.VISIBLE);
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }
}
