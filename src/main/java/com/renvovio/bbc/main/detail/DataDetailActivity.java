/*
 * Plays one item's audio while listing its sentences, with play/pause, a seek bar and an automatic
 * pause for incoming calls. onCreate binds the views, then initPlayback wires the list, the
 * player's prepared callback, a 50 ms progress timer, the button, the seek bar and the call
 * listener. handleIntent then reads the id and title, and loadData requests the sentence list. The
 * first result fills the list and starts preparing the audio, and the button acts only once
 * preparation is done. The flags sourceSet, prepared, playing, userSeeking and pausedByCall are
 * shared by these callbacks and the timer thread, and onDestroy tears everything down.
 */
package com.renvovio.bbc.main.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovio.bbc.R;
import com.renvovio.bbc.bean.DataList;
import com.renvovio.bbc.net.api.ApiService;
import com.base.common.data.ArticleStore;
import com.renvovio.bbc.main.detail.adapter.DataListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DataDetailActivity extends AppCompatActivity {

    public static String EXTRA_ID = "bbc_id";
    public static String EXTRA_TITLE = "bbc_title";

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;

    @BindView(R.id.nav_back)
    ImageView mBack;

    @BindView(R.id.btn_play_pause)
    ImageView mPlay;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.nav_title)
    TextView mTitleView;

    // MediaPlayer是否已设置数据源
    private boolean sourceSet = false;
    // MediaPlayer是否已准备好, 之前点击播放不做处理
    private boolean prepared = false;
    /**
     * Created with the activity and released in onDestroy, after which it is set to null; the
     * progress timer checks for null before reading it.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * Mirrors the play button state; it is not updated when a call pauses the player, which then
     * resumes when the call ends.
     */
    private boolean playing = false;
    private String title;
    private Subscription subscription;
    private CallStateListener callStateListener;
    private Timer progressTimer;
    private String bbcId = null;

    private LinearLayoutManager layoutManager;
    private DataListAdapter adapter;
    /**
     * True while the user drags the seek bar; the timer thread reads it to skip its progress
     * updates.
     */
    private boolean userSeeking;

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, DataDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        // A non-Activity context has no task to start into, so Android requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 系统来电时暂停播放, 并记录位置.
    private boolean pausedByCall = false;
    private int positionBeforeCall;
    // 将毫秒格式化为 mm:ss 显示
    private String formatTime(int ms) {
        // The value goes through a Date formatted in the default time zone, and only the minutes
        // and seconds are kept. With a whole-hour zone offset, 95000 ms shows as 01:35, and a
        // track of an hour or more loses its hours.
        Date t = new Date(ms);
        return new SimpleDateFormat("mm:ss").format(t);
    }

    private void setupBackButton() {
        // 后退按钮
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPlayback() {
        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);

        // Item添加和删除时的动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        adapter = new DataListAdapter(this);
        mRecycleView.setAdapter(adapter);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 准备完成调出需要设置的参数
                prepared = true;
                // The duration in ms becomes the seek bar maximum, so seek bar progress and player
                // position share one unit.
                mSeekBar.setMax(mp.getDuration());
                mTime.setText(formatTime(mp.getDuration()));
            }
        });

        progressTimer = new Timer();
        // Runs on the Timer's background thread, starting at once and repeating every 50 ms until
        // onDestroy cancels it.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (userSeeking) {
                    // 不干涉SeekBar操作
                    return;
                }
                if (player != null) { // 已经被释放了, 就不做更新了
                    mSeekBar.setProgress(player.getCurrentPosition());
                }
            }
        }, 0, 50); // 每50ms更新一次SeekBar

        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before onPrepared are ignored, since start is not allowed on an unprepared
                // player.
                if (!prepared) {
                    return;
                }
                // The toggle reads playing rather than the player, so a tap during a call-induced
                // pause clears playing, and the call-end handler then leaves playback stopped.
                if (!playing) {
                    // 开始播放
                    mPlay.setSelected(true);
                    playing = true;
                    player.start();
                } else {
                    // 暂停播放
                    player.pause();
                    mPlay.setSelected(false);
                    playing = false;
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
        // 更改SeekBar进度条颜色
        mSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // 设置来电监听
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Requires phone state access to receive call callbacks; the listener is unregistered in
        // onDestroy.
        callStateListener = new CallStateListener();
        manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void handleIntent() {
        // 获取上个页面传递过来的bbcId
        Intent intent = getIntent();
        if (intent != null) {
            bbcId = intent.getStringExtra(EXTRA_ID);
            title = intent.getStringExtra(EXTRA_TITLE);
            mTitleView.setText(title);
        }

        loadData();
    }

    private void loadData() {
        // Network request on the io scheduler, result handled on the main thread; onDestroy
        // unsubscribes, so no result reaches a released player.
        subscription = ApiService.create("http://apps.iyuba.cn")
                .getDataList(bbcId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .map(new Func1<DataList, DataList>() {
                    @Override
                    public DataList call(DataList response) {
                        return response;
                    }
                })
                .subscribe(new Action1<DataList>() {
                    @Override
                    public void call(DataList dataList) {
                        // The list is saved and shown first, so the sentences appear even if the
                        // audio setup below throws.
                        ArticleStore.save(dataList);
                        // 使用获得的数据
                        adapter.setData(dataList);
                        try {
                            // sourceSet lets only the first result set the source: setDataSource
                            // is allowed once, while the player is idle, and a repeat call would
                            // throw.
                            if(!sourceSet) {
                                // The audio URL is the fixed sounds path plus the id and ".mp3",
                                // so an id of 1234 ends the URL in 1234.mp3.
                                player.setDataSource("http://static.iyuba.cn/sounds/minutes/"+ bbcId + ".mp3");
                                // prepareAsync returns at once; onPrepared later sets prepared,
                                // which lets the play button act.
                                player.prepareAsync();
                                sourceSet = true;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_detail);
        ButterKnife.bind(this);

        // Order matters: views are bound before any listener uses them, and initPlayback creates
        // the adapter and prepared listener before handleIntent starts the request whose result
        // needs both.
        setupBackButton();
        initPlayback();
        handleIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so no further ticks query the player. Then the request is
        // dropped, the call listener is unregistered and the player is released, and nulling
        // player lets the timer's null check skip updates.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        player.release();
        player = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this screen's pause and resume to the analytics agent, paired with the activity
        // lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Pauses playback when the phone rings and restarts it when the call state returns to idle;
     * other call states, such as off-hook, are ignored.
     */
    private class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Only audio actually playing at ring time is paused and marked for restore.
                    if (player.isPlaying()) {
                        positionBeforeCall = player.getCurrentPosition();
                        player.pause();
                        pausedByCall = true;
                        progressTimer.purge();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Playback resumes where the call paused it, unless the user paused it since.
                    if (pausedByCall) {
                        pausedByCall = false;
                        if (playing) {
                            player.start(); // 通话结束后继续播放
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Dragging sets userSeeking so the timer stops overwriting the thumb; on release, the player
     * seeks to the chosen position.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 滑块位置变动
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 开始拖动
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 拖动结束时设置播放时间
            userSeeking = false;
            // Progress is in ms because the maximum is the duration: with a 180000 ms track,
            // releasing the thumb halfway seeks to 90000 ms.
            player.seekTo(seekBar.getProgress());
        }
    }
}
