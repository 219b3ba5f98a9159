/*
 * Splash screen that shows today's date, then fetches the daily sentence and picture and fills the
 * text views and background, falling back to a bundled background image on error. It leaves after
 * four seconds or when skip is tapped. toMainActivity acts once, guarded by navigated: it either
 * forwards a push intent's extras to MainActivity or starts MainActivity plainly. onDestroy
 * cancels the pending timer and the request so neither acts on a destroyed activity.
 */
package com.renvovio.bbc.main.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.base.common.activity.base.BaseActivity;
import com.base.common.util.Logger;
import com.renvovio.bbc.MainActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.push.PushHelper;
import com.g.net.ApiServiceFactory;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 开启图 Activity Page.
 *
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Boolean intent extra; when true the launch counts as coming from a push notification and its
     * extras are forwarded to MainActivity.
     */
    public static final String EXTRA_PUSH_IS_FROM_SERVER = "extra_push_is_from_server";
    public static final String EXTRA_PUSH_ORIGINAL_MSG = "extra_push_original_msg";
    private final String TAG = "LaunchActivity";
    @BindView(R.id.day) TextView dayView;
    @BindView(R.id.month_year) TextView monthYear;
    @BindView(R.id.skip) TextView skip;
    @BindView(R.id.english) TextView english;
    @BindView(R.id.chinese) TextView chinese;
    @BindView(R.id.background) ImageView background;
    @BindView(R.id.tip) TextView tip;

    /**
     * Set after the first toMainActivity call, so the timer and a skip tap cannot both navigate.
     */
    private boolean navigated;
    /**
     * Bound to the main looper, so the delayed exit runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The day's sentence request; onDestroy disposes it so a late answer touches no destroyed view.
     */
    private Disposable dailyRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Appending "" turns the int into text; passing the bare int would make setText treat it
        // as a string resource id.
        dayView.setText(day + "");
        // Locale.ENGLISH keeps the abbreviated month in English whatever the device language,
        // followed by a spaced comma and the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM , yyyy", Locale.ENGLISH);
        String monthYear = sdf.format(new Date());
        this.monthYear.setText(monthYear);

        // The request runs on the io scheduler and its callbacks on the main thread, which the
        // view updates below require.
        dailyRequest = new ApiServiceFactory("http://open.iciba.com")
                .create(DailyService.class)
                .getDailyPicture()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map((DailyLaunch latest) -> {
                    return latest;
                })
                .subscribe(latest -> {
                    english.setText(latest.getContent());
                    chinese.setText(latest.getNote());
                    tip.setText(latest.getTranslation());
                    // Glide shows the bundled background while loading and again if the picture2
                    // URL fails; a failed request instead sets that image directly in the error
                    // callback.
                    Glide
                            .with(this)
                            .load(latest.getPicture2())
                            .placeholder(R.mipmap.background)
                            .error(R.mipmap.background)
                            .into(LaunchActivity.this.background);
                }, e -> background.setImageDrawable(getResources().getDrawable(R.mipmap.background)));


        /**
         * 4秒后自动消失
         */
        handler.postDelayed(() -> toMainActivity(), 4000);
        // Skip and the four-second timer both call toMainActivity, which runs its body only once.
        skip.setOnClickListener(view -> {
            toMainActivity();
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed exit.
        handler.removeCallbacksAndMessages(null);
        dailyRequest.dispose();
        // Any exception from the superclass teardown is logged at debug level and swallowed.
        try {
            super.onDestroy();
        } catch (Exception e) {
            Logger.debug(TAG, "catch exception");
        }
    }

    /**
     * 与友盟统计相关
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 跳转逻辑
     */
    private void handleBusinessIntent() {
        Intent intent = getIntent();
        // With no intent nothing is started, though toMainActivity still finishes this activity.
        if (intent == null) {
            return;
        }

        /**
         * 推送收到通知会走此处逻辑:
         */
        if (intent.getBooleanExtra(EXTRA_PUSH_IS_FROM_SERVER, false)
                && handleIntentFromPush(intent)) {
            /**
             * 调起系统通知栏打开apk的：
             */
        } else {
            // Reached only when the push flag is absent or false, because handleIntentFromPush
            // always returns true.
            MainActivity.start(this);
        }
    }


    /**
     * 是否是从 推送 中打开的 APP
     *
     * @param intent 点击通知 Intent
     */
    private boolean handleIntentFromPush(Intent intent) {
        // Resets PushHelper's from-push flag before forwarding the launch.
        PushHelper.getInstance().setFromPush(false);

        Intent intentMainActivity = new Intent();
        intentMainActivity.setClass(this, MainActivity.class);
        // Copies all of the notification intent's extras, including the push flag itself, into the
        // MainActivity intent.
        if (intent.getExtras() != null) { //将 Push 路径装入
            intentMainActivity.putExtras(intent.getExtras());
        }

        startActivity(intentMainActivity);
        finish();

        return true;
    }

    public static void startLauncher(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);

        // A non-Activity context has no task to start into, so Android requires NEW_TASK; from an
        // Activity the new screen joins its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 调至 MainActivity
     */
    private void toMainActivity() {
        if (this.navigated) {
            return;
        }

        handleBusinessIntent();
        // Sets the zoom transition for this exit; it follows the startActivity issued in
        // handleBusinessIntent.
        this.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        this.finish();
        this.navigated = true;
    }
}
