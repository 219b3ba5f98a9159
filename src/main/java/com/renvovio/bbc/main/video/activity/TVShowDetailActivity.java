/*
 * Detail screen for one series, with a player on top and a list of episodes below it. The series
 * id arrives as an intent extra. On creation the views are bound, the id is read and the detail
 * request starts; if the app session has no series key yet, the key is fetched in the background
 * first. A successful reply fills the episode list, sorts the episodes and starts the first one,
 * and tapping an episode marks it selected and plays it. The shared player is released before each
 * new episode and when the screen stops, and the error icon retries the request.
 */
package com.renvovio.bbc.main.video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.activity.base.BaseLayoutActivity;
import com.base.common.data.ArticleStore;
import com.base.common.thread.ThreadPool;
import com.bumptech.glide.Glide;
import com.renvovio.bbc.R;
import com.renvovio.bbc.app.AppSession;
import com.g.net.ApiServiceFactory;
import com.renvovio.bbc.main.video.VideoLoadListener;
import com.renvovio.bbc.main.video.adapter.SeriesAdapter;
import com.renvovio.bbc.main.video.holder.SeriesViewHolder;
import com.renvovio.bbc.main.video.network.VideoApi;
import com.renvovio.bbc.main.video.network.bean.TVDetail;
import com.renvovio.videoplayer.NiceVideoPlayer;
import com.renvovio.videoplayer.VideoController;
import com.renvovio.videoplayer.VideoPlayerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TVShowDetailActivity extends BaseLayoutActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer mVideoPlayer;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.net_error)
    ImageView mNetError;

    // 显示错误文本
    @BindView(R.id.tv_load_error)
    TextView mLoadError;

    // 加载进度条
    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;


    private LinearLayoutManager layoutManager;

    private SeriesAdapter adapter;

    private String seriesId;

    /**
     * Starts the screen with only the id, so the player gets an empty title and no cover url.
     */
    public static void start(Context context, String seriesId) {
        Intent intent = new Intent(context, TVShowDetailActivity.class);
        intent.putExtra("extra_id", seriesId);
        context.startActivity(intent);
    }

    /**
     * Also passes the title and cover picture that initVideoPlayer reads from the intent.
     */
    public static void start(Context context, String seriesId, String title, String pic) {
        Intent intent = new Intent(context, TVShowDetailActivity.class);
        intent.putExtra("extra_id", seriesId);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_pic", pic);
        context.startActivity(intent);
    }

    private void playEpisode(TVDetail.DataBean item) {
        // Releasing first stops whatever player the manager currently tracks before the new source
        // is set.
        VideoPlayerManager.getInstance().releasePlayer();
        // Each episode carries its own url.
        String url = item.getUrl();
        mVideoPlayer.setDataSource(url, null);
        mVideoPlayer.start();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without an intent, seriesId stays null.
        if (intent != null) {
            seriesId = intent.getStringExtra("extra_id");
        }
    }

    private void initRecycleView() {
        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SeriesAdapter(this);
        adapter.setListener(new SeriesViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(TVDetail.DataBean item, int position) {
                if (item == null) return;
                // Selection is keyed by episode id, not by list position.
                adapter.selectEpisode(item.getId());
                playEpisode(item);
            }
        });
        mRecycleView.setAdapter(adapter);

        mNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error views are hidden and progress is shown before retrying. The retry
                // calls the request directly and does not fetch a missing key again.
                mLoadError.setVisibility(View.GONE);
                mNetError.setVisibility(View.GONE);
                showProgress();
                fetchDetail();
            }
        });
    }

    private void initVideoPlayer() {
        // 播放器宽度占满屏幕，高度按 16:9 计算
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = dm.widthPixels;
        // For a screen 720 pixels wide: 720 * 9 / 16 = 405 pixels high.
        params.height = (int) (params.width * 9f / 16.0f);
        mVideoPlayer.setLayoutParams(params);

        VideoController controller = new VideoController(this);
        mVideoPlayer.setController(controller);
        // A missing title extra becomes an empty string, so the controller does not get null here.
        controller.setTitle(getIntent().getStringExtra("extra_title") == null ? "" : getIntent().getStringExtra("extra_title"));
        controller.setLengthVisible(View.GONE);
        // The cover url is null when the short start overload was used.
        Glide.with(this).load(getIntent().getStringExtra("extra_pic")).into(controller.getCoverView());
    }


    private void loadDetail() {
        // 密钥为空时先在后台获取，获取成功后再请求详情
        if (TextUtils.isEmpty(AppSession.getInstance().getSeriesKey())) {
            // The listener is set before the key fetch starts so the session can report back; on
            // success it goes on to fetchDetail.
            AppSession.getInstance().setLoadListener(new VideoLoadListener() {
                @Override
                public void onSuccess() {
                    fetchDetail();
                }

                @Override
                public void onFailure() {
                    hideProgress();
                    mLoadError.setVisibility(View.VISIBLE);
                    mNetError.setVisibility(View.VISIBLE);
                }
            });

            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    AppSession.getInstance().fetchKeys();
                }
            });
        } else {
            fetchDetail();
        }
    }

    private void fetchDetail() {
        // parseInt needs seriesId as decimal integer text. Null or any other text throws
        // NumberFormatException here, before anything is subscribed.
        ApiServiceFactory.getInstance().create(VideoApi.class)
                .getTvDetail(Integer.parseInt(seriesId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Shows the progress bar once the chain is subscribed, before the reply
                        // arrives.
                        showProgress();
                    }
                })
                .map(new Function<TVDetail, TVDetail>() {
                    @Override
                    public TVDetail apply(TVDetail list) {
                        return list;
                    }
                })
                .subscribe(new Consumer<TVDetail>() {
                    @Override
                    public void accept(TVDetail tvDetailList) {
                        // The reply is stored before any view changes, even when its data is null.
                        ArticleStore.save(tvDetailList);
                        hideProgress();

                        if (tvDetailList.getData() == null) {
                            mLoadError.setVisibility(View.VISIBLE);
                            mNetError.setVisibility(View.VISIBLE);
                        } else {
                            // The adapter gets the reply first; the sort below then reorders the
                            // data list that the reply holds.
                            adapter.setTvDetail(tvDetailList);
                            // Sorting uses the episodes' natural order, so DataBean must implement
                            // Comparable.
                            Collections.sort(tvDetailList.getData());
                            // An empty episode list starts no playback but still clears the error
                            // views.
                            if (!tvDetailList.getData().isEmpty()) {
                                playEpisode(tvDetailList.getData().get(0));
                            }
                            mLoadError.setVisibility(View.GONE);
                            mNetError.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error delivered through the chain shows the retry icon and the error
                        // text.
                        hideProgress();
                        mLoadError.setVisibility(View.VISIBLE);
                        mNetError.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvshow_detail;
    }

    @Override
    public void initViews() {
        initRecycleView();
        initVideoPlayer();
    }

    /**
     * Views are bound before loadDetail, whose error paths set their visibility.
     */
    @Override
    protected void onCreateHook() {
        ButterKnife.bind(this);
        readIntent();
        loadDetail();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shared player when the screen is no longer visible.
        VideoPlayerManager.getInstance().releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause, and in onResume the matching resume, to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
