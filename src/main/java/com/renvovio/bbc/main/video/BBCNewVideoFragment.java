/*
 * Video tab that loads a list of videos from a remote service and shows them in rows of players. A
 * progress bar shows during loading, and an error icon with text appears when loading fails.
 * Loading needs a video key held by the app session. If that key is empty, the fragment registers
 * a listener on the session and fetches keys on a worker thread, and the list request runs only
 * from the listener's success callback. The shared player is released when the fragment stops and
 * when the row that holds the playing player is recycled. Tapping the error icon hides the error
 * and retries the whole load.
 */
package com.renvovio.bbc.main.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.base.common.data.ArticleStore;
import com.base.common.thread.ThreadPool;
import com.base.common.ui.fragment.BaseContentFragment;
import com.renvovio.bbc.R;
import com.renvovio.bbc.app.AppSession;
import com.renvovio.bbc.bean.VideoList;
import com.renvovio.bbc.main.video.adapter.VideoListAdapter;
import com.renvovio.bbc.net.api.ApiService;
import com.renvovio.videoplayer.VideoPlayerManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BBCNewVideoFragment extends BaseContentFragment {

    @BindView(R.id.net_error)
    ImageView mNetError;

    @BindView(R.id.tv_load_error)
    TextView mLoadError;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.pb_loading)
    ProgressBar mProgressBar;

    /**
     * Created in initViews; fetchVideoList writes results into it, so the views must be set up
     * before a response arrives.
     */
    private VideoListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_bbc_tab;
    }

    @Override
    public void loadData() {
        loadVideoList();
    }

    @Override
    protected void initViews(View source) {
        initRecyclerView(source);
    }

    private void loadVideoList() {
        // 密钥为空时先在后台获取，获取成功后再请求列表
        if (TextUtils.isEmpty(AppSession.getInstance().getVideoKey())) {
            // The listener is registered before the key fetch starts, so the session has somewhere
            // to report the result.
            AppSession.getInstance().setLoadListener(new VideoLoadListener() {
                @Override
                public void onSuccess() {
                    fetchVideoList();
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
            fetchVideoList();
        }
    }

    private void fetchVideoList() {
        // The request runs on the I/O scheduler and its results come back on the main thread,
        // where the views are changed.
        ApiService.create("http://cms.lingo-site.example")
                .getVideoList("1", "100", AppSession.getInstance().getVideoKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the bar as soon as the chain is subscribed, before any reply.
                        showProgress();
                    }
                })
                .map(new Func1<VideoList, VideoList>() {
                    @Override
                    public VideoList call(VideoList videoList) {
                        return videoList;
                    }
                })
                .subscribe(new Action1<VideoList>() {
                    @Override
                    public void call(VideoList videoList) {
                        // The reply is stored before the views change, even when its data is null.
                        ArticleStore.save(videoList);
                        hideProgress();
                        // A reply with null data is shown the same way as a network error, so the
                        // user can retry from the icon.
                        if (videoList.getData() == null) {
                            mLoadError.setVisibility(View.VISIBLE);
                            mNetError.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setData(videoList);
                            mLoadError.setVisibility(View.GONE);
                            mNetError.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideProgress();
                        mLoadError.setVisibility(View.VISIBLE);
                        mNetError.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback when the tab is no longer visible, since the player is reached through
        // the manager's single instance.
        VideoPlayerManager.getInstance().releasePlayer();
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void initRecyclerView(View source) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        adapter = new VideoListAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        // 正在播放的条目被回收时释放播放器
        mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // Every recycled holder in this list is cast to VideoViewHolder, so the adapter
                // must create only that type.
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                // The players are compared by identity: only the row whose player is currently
                // active releases it, and other recycled rows leave playback alone.
                if (videoHolder.mVideoPlayer == VideoPlayerManager.getInstance().getCurrentPlayer()) {
                    VideoPlayerManager.getInstance().releasePlayer();
                }
            }
        });

        mNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadError.setVisibility(View.GONE);
                mNetError.setVisibility(View.GONE);
                // The progress bar is shown here too, because the key path may not subscribe a
                // request right away.
                showProgress();
                loadVideoList();
            }
        });
    }

}
