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
import com.renvovio.bbc.main.video.adapter.MovieAdapter;
import com.renvovio.bbc.main.video.network.VideoApi;
import com.renvovio.bbc.main.video.network.bean.Movie;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The video tab's movie page: pages of /bbc/movie.php in a MovieAdapter; a row opens the movie.
 * The next page starts after the last id shown.
 */
public class MovieFragment extends BaseContentFragment {

    private static final int PAGE_SIZE = 10;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private ImageView mNetError;
    private TextView mLoadError;
    private MovieAdapter adapter;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_bbc_tab;
    }

    @Override
    protected void initViews(View source) {
        mRecyclerView = source.findViewById(R.id.recyclerView);
        mProgressBar = source.findViewById(R.id.pb_loading);
        mNetError = source.findViewById(R.id.net_error);
        mLoadError = source.findViewById(R.id.tv_load_error);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MovieAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!loading && hasMore && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMovies(adapter.getLastId());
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
        loadMovies(0);
    }

    private void loadMovies(int lastId) {
        loading = true;
        ApiServiceFactory.getInstance()
                .create(VideoApi.class)
                .getMovie(lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (lastId == 0) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(movie -> showMovies(lastId, movie), error -> showError(lastId));
    }

    private void showMovies(int lastId, Movie movie) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        if (movie.getData() == null) {
            showError(lastId);
            return;
        }
        hasMore = movie.getData().size() >= PAGE_SIZE;
        if (lastId == 0) {
            adapter.setMovie(movie);
        } else {
            adapter.addMovies(movie.getData());
        }
        mLoadError.setVisibility(View.GONE);
        mNetError.setVisibility(View.GONE);
    }

    private void showError(int lastId) {
        loading = false;
        mProgressBar.setVisibility(View.GONE);
        if (lastId == 0) {
            mLoadError.setVisibility(View.VISIBLE);
            mNetError.setVisibility(View.VISIBLE);
        }
    }
}
