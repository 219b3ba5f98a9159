/*
 * Receives a title and a Movie.DataBean in its intent from start. It shows them in initView and
 * plays the movie in initData. initView reads the movie from the intent, so it must run before
 * initData, which uses that field. onStop releases all players, so playback ends when the screen
 * leaves view.
 */
package com.renvovio.bbc.main.video.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.common.activity.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.evvevio.bmob.jiaozi.JZVideoPlayerStandard;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.network.bean.Movie;

/**
 * One movie: its title and description over a player that starts playing it at once.
 */
public class MovieDetailActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "extra_title";
    /**
     * Movie.DataBean is Serializable, which lets it travel in the intent under this key.
     */
    private static final String EXTRA_MOVIE = "extra_movie";

    private JZVideoPlayerStandard mVideoPlayer;
    private Movie.DataBean movie;

    /**
     * The title is passed separately from the movie and is used for both the window title and the
     * heading.
     */
    public static void start(Context context, String title, Movie.DataBean movie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MOVIE, movie);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_detail;
    }

    @Override
    protected void initView() {
        mVideoPlayer = findViewById(R.id.movie_player);
        // getSerializableExtra returns a Serializable, so it is cast back to the type that start
        // put in.
        movie = (Movie.DataBean) getIntent().getSerializableExtra(EXTRA_MOVIE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        ((TextView) findViewById(R.id.movie_title)).setText(title);
        ((TextView) findViewById(R.id.movie_desc)).setText(movie.getDescCn());
    }

    @Override
    protected void initData() {
        mVideoPlayer.setUp(movie.getUrl(), movie.getTitle());
        Glide.with(this).load(movie.getPic()).into(mVideoPlayer.thumbImageView);
        // Playback starts at once, without waiting for a tap.
        mVideoPlayer.startVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
