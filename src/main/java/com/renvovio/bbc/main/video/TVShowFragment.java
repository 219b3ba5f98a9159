/*
 * Plugs TV shows into VideoListPage. createAdapter builds a TVShowAdapter and getLastId asks it
 * for the cursor. request calls getTvShow, and show replaces the list on the first page and
 * appends the rest.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.RecyclerView;

import com.renvovio.bbc.main.video.adapter.TVShowAdapter;
import com.renvovio.bbc.main.video.network.VideoApi;
import com.renvovio.bbc.main.video.network.bean.TVShow;

import java.util.List;

import io.reactivex.Observable;

/**
 * The video tab's TV show page: pages of /bbc/tvshow.php in a TVShowAdapter; a card opens the
 * show's episodes.
 */
public class TVShowFragment extends VideoListPage<TVShow> {

    /**
     * Set by createAdapter during initViews; every other hook reads it, so they all rely on
     * initViews having run first.
     */
    private TVShowAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new TVShowAdapter(getContext());
        return adapter;
    }

    @Override
    protected int getLastId() {
        return adapter.getLastId();
    }

    @Override
    protected Observable<TVShow> request(VideoApi api, int lastId) {
        return api.getTvShow(lastId);
    }

    @Override
    protected List<?> items(TVShow page) {
        return page.getData();
    }

    @Override
    protected void show(TVShow page, boolean first) {
        if (first) {
            adapter.setTvShow(page);
        } else {
            adapter.addTvShows(page.getData());
        }
    }
}
