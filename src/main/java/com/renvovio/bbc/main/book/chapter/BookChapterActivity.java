/*
 * Shows the chapter list of one book, chosen by an id passed in the launching Intent, with feed
 * ads mixed in. initView builds the NewsFeedAd and a ChapterAdapter that shares it, and initData
 * reads the Intent and starts loadChapter. The request runs on the io scheduler and reports on the
 * main thread; a result with data goes to the adapter and triggers an ad request, whose onAdLoaded
 * callback inserts the ads. A missing body or a failed request shows the error views, and the
 * retry icon or a swipe refresh issues the same request again. The adapter must exist before a
 * result arrives, because showChapter uses it.
 */
package com.renvovio.bbc.main.book.chapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.activity.base.BaseActivity;
import com.base.common.ui.recycleview.RefreshExRecyclerView;
import com.base.common.util.Logger;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.chapter.adapter.ChapterAdapter;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.book.chapter.network.BookChapterService;
import com.core.ad.config.AdConfig;
import com.g.net.ApiServiceFactory;
import com.miui.zeus.mimo.sdk.ad.NewsFeedAd;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BookChapterActivity extends BaseActivity{
    private final String TAG = "BookChapterActivity";

    @BindView(R.id.nav_back)
    ImageView mBack;

    @BindView(R.id.nav_title)
    TextView mTitleView;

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
    private ChapterAdapter adapter;
    private int chapterId;
    private String chapterTitle;

    private NewsFeedAd feedAd;
    private int adCount;

    /**
     * The id extra must parse as an int, since parseInt throws on a null or non-numeric value; the
     * title also fills the nav bar, so the views must already be bound.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            this.chapterId = Integer.parseInt(intent.getStringExtra("book_chapter_id"));
            this.chapterTitle = intent.getStringExtra("book_chapter_title");
            this.mTitleView.setText(this.chapterTitle);
        }
    }

    /**
     * Any failure is only printed, including a null feedAd when initAd could not build one.
     */
    private void loadAd(final int pageNum) {
        try {
            this.feedAd.load(AdConfig.POSITION_IDS[8],pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * chapterId goes in as a string, matching the getStringExtra that readIntent uses.
     */
    public static void start(Context context, String title, String chapterId) {
        Intent intent = new Intent(context,BookChapterActivity.class);
        intent.putExtra("book_chapter_id",chapterId);
        intent.putExtra("book_chapter_title",title);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    private void loadChapter() {
        ApiServiceFactory.getInstance()
                .create(BookChapterService.class)
                .getBookChapter(this.chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> BookChapterActivity.this.onChapterSubscribed(disposable))
                .subscribe(chapter -> showChapter(chapter),error -> showChapterError(error));
    }

    private void onChapterSubscribed(Disposable disposable) {
        showProgress();
    }

    private void refreshChapter() {
        this.loadChapter();
    }

    private void showProgress() {
        this.mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        this.mProgressBar.setVisibility(View.GONE);
    }

    private void showChapter(final BookChapter chapter) {
        this.hideProgress();
        this.mSwipeRefreshLayout.setRefreshing(false);
        // A response without data is handled like a network failure.
        if (null == chapter.getData()) {
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
        } else {
            this.adapter.setChapter(chapter);
            // Requests four ads on every load and refresh; onAdLoaded then inserts them into the
            // adapter, once it holds the chapters.
            loadAd(4);
            mLoadError.setVisibility(View.GONE);
            mNetError.setVisibility(View.GONE);
        }
    }

    private void showChapterError(Throwable error) {
        this.hideProgress();
        this.mSwipeRefreshLayout.setRefreshing(false);
        mLoadError.setVisibility(View.VISIBLE);
        mNetError.setVisibility(View.VISIBLE);
    }

    private void releaseAd() {
        // Any exception is swallowed, which lets this run both in initView, before feedAd exists,
        // and in onDestroy.
        try {
            feedAd.recycle();
        } catch (Exception e) {
        }
    }

    private void initAd() {
        try {
            this.feedAd = new NewsFeedAd(new MimoAdListener() {
                @Override
                public void onAdLoaded(int num) {
                    // num is the count of ads that actually arrived; the adapter gets it before
                    // insertAds so both calls see the same count.
                    Logger.error(TAG,"onAdLoaded num : " + num);
                    adCount = num;
                    adapter.setDataOffset(adCount);
                    adapter.insertAds(adCount);
                }

                @Override
                public void onAdFailed(String message) {
                    Logger.error(TAG,"onAdLoaded failed : " + message);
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
                    Logger.debug(TAG,"onAdDismissed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_chapter;
    }

    @Override
    protected void initData() {
        this.readIntent();
        this.loadChapter();
    }

    @Override
    protected void initView() {
        // Releases any earlier ad before building a new one, and creates the ad before the adapter
        // so setFeedAd receives it.
        this.mBack.setOnClickListener(view -> onBackClick(view));
        this.releaseAd();
        this.initAd();
        this.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> {BookChapterActivity.this.refreshChapter();});
        this.layoutManager = new LinearLayoutManager(currentContext());
        this.mRecycleView.setLayoutManager(layoutManager);
        this.mRecycleView.setHasFixedSize(true);
        this.mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // isLoadMoreEnabled always returns false, so the list never pages and a swipe refresh is
        // the only way to reload it.
        this.mRecycleView.setLoadMoreRefreshEnabled(isLoadMoreEnabled());
        this.adapter = new ChapterAdapter(currentContext());
        this.adapter.setFeedAd(feedAd);
        this.mRecycleView.setAdapter(this.adapter);
        this.mNetError.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    protected void onDestroy() {
        this.releaseAd();
        super.onDestroy();
    }

    private Context currentContext() {
        return this;
    }

    private boolean isLoadMoreEnabled() {
        return false;
    }

    private void onRetryClick(View view) {
        this.mLoadError.setVisibility(View.GONE);
        this.mNetError.setVisibility(View.GONE);
        // Shows progress right away, ahead of the doOnSubscribe call in loadChapter.
        this.showProgress();
        this.loadChapter();
    }
}
