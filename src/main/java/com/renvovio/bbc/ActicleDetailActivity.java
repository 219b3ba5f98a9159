/*
 * Shows one article: it fetches the article's detail by id from a remote API, renders the HTML
 * content in a WebView, and plays the article's MP3 with a MediaPlayer driven by a play/pause
 * button and a seek bar. onCreate binds the views, wires the listeners, then reads the extras and
 * starts the request. The network result sets the player's source once and prepares it
 * asynchronously, and the play button stays inert until onPrepared sets prepared. A 50 ms timer
 * copies the playback position onto the seek bar, and a phone listener pauses playback while a
 * call rings. onDestroy stops all of these before it releases and nulls the player.
 */
package com.renvovio.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.data.ArticleStore;
import com.renvovio.bbc.bean.ActicleDetail;
import com.renvovio.bbc.net.api.ApiService;
import com.renvovio.bbc.util.ArticleHtml;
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

public class ActicleDetailActivity extends AppCompatActivity {

    /**
     * Extra keys shared by start and readIntentExtras.
     */
    private static String EXTRA_ARTICLE_ID = "acticle_id";
    private static String EXTRA_ARTICLE_TITLE = "acticle_title";
    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.btn_play_pause) ImageView mPlay;
    @BindView(R.id.seek_bar) SeekBar mSeekBar;
    @BindView(R.id.time) TextView mTime;
    @BindView(R.id.nav_back) ImageView mBack;
    @BindView(R.id.nav_title) TextView mTitleView;
    private Timer progressTimer;

    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The play state the user chose; only the play button changes it, and a call interruption
     * leaves it unchanged.
     */
    private boolean isPlaying = false;
    /**
     * Ensures setDataSource runs at most once, since MediaPlayer accepts a data source only in its
     * idle state.
     */
    private boolean sourceLoaded = false;
    private boolean prepared = false;
    /**
     * True while a finger is on the seek bar, so the timer leaves the thumb where the user is
     * dragging it.
     */
    private boolean userSeeking;
    private String articleId;
    private String articleTitle;
    private ActicleDetail article;
    private Subscription subscription;
    private CallStateListener callStateListener;

    /**
     * Set only when ringing interrupts audio that is playing; it decides whether playback resumes
     * when the line goes idle.
     */
    private boolean resumeAfterCall;
    private int pausePosition;

    public static void start(Context context, String articleId, String title) {
        Intent intent = new Intent(context, ActicleDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ARTICLE_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Treats value as milliseconds and keeps the minutes and seconds fields, so a value of 125000
     * would show as 02:05 when the default time zone's offset is a whole number of hours.
     */
    private String formatTime(int value) {
        Date mDate = new Date(value);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(mDate);
    }


    /**
     * The title is shown before loading starts. loadArticle runs even without an intent, in which
     * case articleId is null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
            articleTitle = intent.getStringExtra(EXTRA_ARTICLE_TITLE);
            mTitleView.setText(articleTitle);
        }
        loadArticle();
    }

    private void bindListeners() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        // 准备音频
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // The seek bar's maximum equals the duration in milliseconds, so each progress
                // value is a playback position in milliseconds.
                mSeekBar.setMax(mp.getDuration());
                mTime.setText(formatTime(mp.getDuration()));
            }
        });
        // 更新SeekBar
        progressTimer = new Timer();
        // The task runs on the Timer's own thread, starting at once and repeating every 50 ms. It
        // reads the mediaPlayer field on every tick, so it stops touching the player once
        // onDestroy has nulled it.
        progressTimer.schedule(new TimerTask() {
            @Override public void run() {
                // 当前没有操作时才更新SeekBar
                if (!userSeeking && mediaPlayer != null) {
                    mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        }, 0, 50);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Play does nothing until the article has arrived and its audio is prepared.
                if (!prepared) {
                    return;
                }
                if (!isPlaying) {
                    // The button's selected state mirrors isPlaying and switches its look between
                    // play and pause.
                    mPlay.setSelected(true);
                    isPlaying = true;
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                    mPlay.setSelected(false);
                    isPlaying = false;
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekChangeListener());
        Drawable drawable = mSeekBar.getProgressDrawable();
        // SRC_ATOP tints the progress drawable white while keeping its shape's transparency.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        TelephonyManager telephonyManager =
                (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // Registered once per screen, and unregistered in onDestroy.
        callStateListener = new CallStateListener();
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Handles only the ringing and idle states; every other state is ignored.
     */
    private class CallStateListener extends PhoneStateListener {
        @Override public void onCallStateChanged(int state, String incomingNumber) {
            // the player is released once the screen is gone
            if (mediaPlayer == null) {
                return;
            }
            // Ringing while audio plays records the position and pauses playback. When the line
            // goes idle, playback resumes unless the user paused it meanwhile; the recorded
            // position is not used again in this code.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (mediaPlayer.isPlaying()) {
                        pausePosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        resumeAfterCall = true;
                        progressTimer.purge();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (resumeAfterCall) {
                        resumeAfterCall = false;
                        // Playback resumes only if the user has not tapped pause during the call,
                        // since the ringing branch leaves isPlaying true.
                        if (isPlaying) {
                            mediaPlayer.start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void loadArticle() {
        // Unsubscribed in onDestroy, so no result reaches a released player.
        subscription = ApiService.create("http://duoting.tatatimes.com")
                .queryDetail(articleId, "QueryDetailListenActicleHandler")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .map(new Func1<ActicleDetail, ActicleDetail>() {
                    @Override public ActicleDetail call(ActicleDetail detail) {
                        return detail;
                    }
                })
                .subscribe(new Action1<ActicleDetail>() {
                    @Override public void call(ActicleDetail detailModel) {
                        // The detail is stored in ArticleStore before it is rendered.
                        ArticleStore.put(detailModel);
                        webView.loadDataWithBaseURL(null,
                                ArticleHtml.format(ArticleHtml.format(detailModel.getData().getContent())),
                                "text/html", "utf-8", null);
                        article = detailModel;
                        // If setDataSource throws, sourceLoaded and prepared both stay false, so
                        // the page still shows but play does nothing.
                        if (!sourceLoaded) {
                            try {
                                mediaPlayer.setDataSource(article.getData().getMp3path());
                                mediaPlayer.prepareAsync();
                                sourceLoaded = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * ButterKnife must bind before bindListeners and readIntentExtras, which both use the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acticle_detail);
        ButterKnife.bind(this);
        bindListeners();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // The timer, the subscription and the phone listener are all stopped before the player is
        // released, so none of them reaches it afterwards. Nulling the field lets the call
        // listener and the timer task detect that it is gone.
        super.onDestroy();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
                .listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        mediaPlayer.release();
        mediaPlayer = null;
    }


    /**
     * While the user drags, userSeeking suppresses the timer's updates so the thumb is not pulled
     * back. On release, the player seeks to the dropped position in milliseconds; a drop at 30000,
     * for example, seeks to 30 s.
     */
    public class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            userSeeking = false;
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng's analytics session calls are paired: onPause here and onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
