/*
 * Plugs movies into VideoListPage, which does the paging and the error views. These hooks build a
 * MovieAdapter, hand its last movie id over as the next cursor and call getMovie. The first page
 * replaces the list and later pages are appended.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.RecyclerView;

import com.renvovio.bbc.main.video.adapter.MovieAdapter;
import com.renvovio.bbc.main.video.network.VideoApi;
import com.renvovio.bbc.main.video.network.bean.Movie;

import java.util.List;

import io.reactivex.Observable;

/**
 * The video tab's movie page: pages of /bbc/movie.php in a MovieAdapter; a row opens the movie.
 */
public class MovieFragment extends VideoListPage<Movie> {

    /**
     * Set in createAdapter, so getLastId and show depend on initViews having run first.
     */
    private MovieAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new MovieAdapter(getContext());
        return adapter;
    }

    @Override
    protected int getLastId() {
        return adapter.getLastId();
    }

    @Override
    protected Observable<Movie> request(VideoApi api, int lastId) {
        return api.getMovie(lastId);
    }

    @Override
    protected List<?> items(Movie page) {
        return page.getData();
    }

    @Override
    protected void show(Movie page, boolean first) {
        if (first) {
            adapter.setMovie(page);
        } else {
            adapter.addMovies(page.getData());
        }
    }
}
