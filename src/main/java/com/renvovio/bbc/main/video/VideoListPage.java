/*
 * A generic paged list screen; each subclass supplies an adapter, a cursor, a request and a way to
 * show a page. initViews wires the views and a scroll listener that asks for the page after
 * getLastId once the last row is visible. loadData asks for the first page with cursor 0, and
 * lastId == 0 marks the first page throughout. load runs the request on the io scheduler and
 * returns to the main thread, where showPage or showError clears the loading flag.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.common.ui.fragment.BaseContentFragment;
import com.g.net.ApiServiceFactory;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.network.VideoApi;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A page of the video tab that lists one VideoApi call in pages: the next page starts after the
 * last id shown, a short page ends the paging, and a failed first page shows the error views,
 * which retry on a tap.
 */
public abstract class VideoListPage<T> extends BaseContentFragment {

    /**
     * A page with fewer items than this counts as the last one; for example, 7 items set hasMore
     * to false and scrolling stops loading.
     */
    private static final int PAGE_SIZE = 10;

    private ProgressBar mProgressBar;
    private ImageView mNetError;
    private TextView mLoadError;
    /**
     * Guards the scroll listener against starting a second request while one is running.
     */
    private boolean loading;
    private boolean hasMore = true;

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Returns the id after which the next page starts; it is only used for pages after the first.
     */
    protected abstract int getLastId();

    protected abstract Observable<T> request(VideoApi api, int lastId);

    /**
     * May return null; showPage treats null as a failed load.
     */
    protected abstract List<?> items(T page);

    /** Shows a page: the first replaces the list, later ones are added to it. */
    protected abstract void show(T page, boolean first);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_bbc_tab;
    }

    @Override
    protected void initViews(View source) {
        RecyclerView recyclerView = source.findViewById(R.id.recyclerView);
        mProgressBar = source.findViewById(R.id.pb_loading);
        mNetError = source.findViewById(R.id.net_error);
        mLoadError = source.findViewById(R.id.tv_load_error);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        final RecyclerView.Adapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step; the flags limit it to one request, and it needs at
                // least one row with the last adapter position on screen.
                if (!loading && hasMore && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(getLastId());
                }
            }
        });
        mNetError.setOnClickListener(view -> {
            mLoadError.setVisibility(View.GONE);
            mNetError.setVisibility(View.GONE);
            loadData();
        });
    }

    @Override
    public void loadData() {
        // Cursor 0 means the first page: show replaces the list, and a failure shows the error
        // views.
        load(0);
    }

    private void load(int lastId) {
        loading = true;
        request(ApiServiceFactory.getInstance().create(VideoApi.class), lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (lastId == 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(page -> showPage(lastId, page), error -> showError(lastId));
    }

    private void showPage(int lastId, T page) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        // A response without a list is handled like a network error.
        if (items(page) == null) {
            showError(lastId);
            return;
        }
        // Ten or more items keep the paging going; the scroll listener reads this flag.
        hasMore = items(page).size() >= PAGE_SIZE;
        show(page, lastId == 0);
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    private void showError(int lastId) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        // A failed later page shows no error. The next scroll to the end retries, because loading
        // is false again and hasMore is unchanged.
        if (lastId == 0) {
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
        }
    }
}
