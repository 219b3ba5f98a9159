package com.renvovio.bbc.main.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.activity.base.BaseActivity;
import com.base.common.thread.UiThread;
import com.base.common.util.DesCipher;
import com.base.common.util.Logger;
import com.base.common.util.TimeUtil;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.book.chapter.network.BookChapter;
import com.renvovio.bbc.main.detail.popup.WordLookupDialog;
import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.renvovio.bbc.main.detail.network.NewsDetail;
import com.renvovio.bbc.main.detail.network.NewsDetailService;
import com.renvovio.bbc.main.detail.resource.WordQuery;
import com.renvovio.bbc.main.home.network.News;
import com.g.net.ApiServiceFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows one article in a WebView and plays its audio, keeping the highlighted subtitle line in
 * step with playback. Previous and next move by position (currentIndex) through the list held in
 * ValueHolder.
 */
public class NewsDetailActivity extends BaseActivity {


    /**
     * One message from the page script. Type 1 adds a subtitle line starting at time, and type 0
     * asks the player to seek to time.
     */
    class SubtitleLine {
        public int type;
        public String text;
        public String time;
    }

    @SuppressLint("JavascriptInterface")
    class JsBridge {
        @JavascriptInterface
        public void play(String millis, String time) {
            SubtitleLine line = new SubtitleLine();
            line.type = 0;
            line.time = time;
            onLineReceived(line);
        }

        /**
         * Lines are expected in playback order, because lineForPosition bounds each line only by
         * the start of the next one.
         */
        @JavascriptInterface
        public void addLine(String text, String time) {
            SubtitleLine line = new SubtitleLine();
            line.type = 1;
            line.text = text;
            line.time = time;
            onLineReceived(line);
        }

        @JavascriptInterface
        public void showTranslate(String text,String x,String y) {
            WordQuery wordQuery = new WordQuery();
            wordQuery.setWord(text);
            wordQuery.setX(x);
            wordQuery.setY(y);
            // JavaScript calls come in on a WebView thread; the popup belongs on the UI thread
            runOnUiThread(() -> showWordQuery(wordQuery));
        }

        @JavascriptInterface
        public void hideTranslate() {
            Log.d("jdoe", "hideTranslate");
        }
    }

    private final String tag = "NewsDetailActivity";

    private long newsId;//新闻id
    /**
     * Position of the shown article in the ValueHolder list. It changes only after a next or
     * previous load returns data.
     */
    private int currentIndex;

    @BindView(R.id.nav_back)
    ImageView mBack;
    @BindView(R.id.nav_title)
    TextView mTitleView;

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.playSeekBar)
    SeekBar mSeekBar;
    @BindView(R.id.leftTime)
    TextView mLeftTime;
    @BindView(R.id.playBtn)
    ImageView mPlayBtn;
    @BindView(R.id.playPrevBtn)
    ImageView mPlayPrevBtn;
    @BindView(R.id.playNextBtn)
    ImageView mPlayNextBtn;

    /**
     * Released and set to null in onDestroy. The timer tick checks for that null.
     */
    private MediaPlayer player = new MediaPlayer();
    private Timer timer;

    /**
     * Parallel lists: startTimes.get(i), in milliseconds, is when lineTexts.get(i) begins.
     */
    private List<Integer> startTimes = new ArrayList<>();
    private List<String> lineTexts = new ArrayList<>();
    // the article requests, disposed at destroy so a late answer finds no released views
    private CompositeDisposable requests = new CompositeDisposable();

    /**
     * The extras key_id, key_title and key_position are read back in readIntent.
     */
    public static void start(Context context, String title, long newsId, int index) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_title", title);
        intent.putExtra("key_position", index);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Missing extras give newsId 0 and currentIndex 0. This sets mTitleView, so the views must
     * already be bound.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            newsId = intent.getLongExtra("key_id", 0);
            String title = intent.getStringExtra("key_title");
            mTitleView.setText(title);
            currentIndex = intent.getIntExtra("key_position",0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before readIntent, which writes to mTitleView.
        ButterKnife.bind(this);
        readIntent();
    }

    /**
     * 加载新闻数据
     * @param id
     */
    private void loadNewsDetail(int id,int index) {
        // Used by next and previous. newsId and currentIndex change only when a non-empty answer
        // arrives, so a failed or empty load keeps the current position.
        ApiServiceFactory.getInstance()
                .create(NewsDetailService.class)
                .getNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.onDetailSubscribe(disposable))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleDetail(NewsDetail newsDetail){
                        if (newsDetail.getData()==null||newsDetail.getData().size()==0){
                            return;
                        }
                        newsId = id;
                        currentIndex = index;
                        // Only the first data entry is shown.
                        NewsDetail.DataBean dataBean = newsDetail.getData().get(0);
                        mTitleView.setText(dataBean.getTitle());
                        showArticle(dataBean);
                    }
                    @Override
                    public void onNext(Object o) {
                        handleDetail((NewsDetail)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(tag, "error:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(tag, "onComplete");
                    }
                });
    }

    /**
     * Runs when the request is subscribed, so onDestroy's dispose can still cancel it.
     */
    private void onDetailSubscribe(Disposable disposable) {
        requests.add(disposable);
        showProgress();
    }

    @Override
    protected void onDestroy() {
        // Dispose first, so no late answer reaches showArticle after the WebView and player below
        // are gone.
        requests.dispose();
        mWebView.destroy();
        mWebView = null;

        // Cancel before releasing the player. A tick already posted then finds player null and
        // returns.
        timer.cancel();
        timer = null;

        player.release();
        player = null;
        // last: BaseActivity's unbind clears the bound views used above
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // BaseActivity runs this inside super.onCreate, before onCreate below reads the intent
        readIntent();
        // Unlike loadNewsDetail, this keeps newsId, currentIndex and the title as read from the
        // intent.
        ApiServiceFactory.getInstance()
                .create(NewsDetailService.class)
                .getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> this.onInitSubscribe(disposable))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    public void handleDetail(NewsDetail newsDetail){
                        if (newsDetail.getData()==null||newsDetail.getData().size()==0){
                            return;
                        }
                        NewsDetail.DataBean dataBean = newsDetail.getData().get(0);
                        showArticle(dataBean);
                    }
                    @Override
                    public void onNext(Object o) {
                        handleDetail((NewsDetail)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(tag, "error:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(tag, "onComplete");
                    }
                });
    }

    private void onInitSubscribe(Disposable disposable) {
        requests.add(disposable);
        showProgress();
    }

    @Override
    protected void initView() {
        mBack.setOnClickListener(view -> onBackClick(view));

        mPlayBtn.setOnClickListener(view -> togglePlay(view));

        mPlayPrevBtn.setOnClickListener(view -> playPrevious(view));
        mPlayNextBtn.setOnClickListener(view -> playNext(view));

        // Starts at once and repeats every 50 ms, which is 20 updates a second, for the seek bar,
        // the remaining time and the highlighted line.
        timer = new Timer();
        timer.schedule(new TimerTask() {

            private void updateProgress() {
                // player is null after onDestroy, and a tick posted before the cancel can still
                // arrive.
                if (player == null) return;
                // The seek bar max is the duration in ms (see updateDuration), so progress uses
                // the same unit.
                mSeekBar.setProgress(player.getCurrentPosition());
                // Example: a duration of 180000 and a position of 45000 show 135000 ms left.
                mLeftTime.setText(TimeUtil.formatDuration(player.getDuration() - player.getCurrentPosition()));
                // Null means no line covers this position, so nothing is selected. Otherwise the
                // select call is sent on every tick, even when the line has not changed.
                String line = lineForPosition(player.getCurrentPosition());
                if (!TextUtils.isEmpty(line) && mWebView != null) {
                    // keep the line a single JavaScript string literal
                    String escaped = line.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n");
                    mWebView.loadUrl("javascript:window.playController.selectLine('" + escaped + "');");
                }
            }

            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, and views may only be touched on the
                // UI thread.
                UiThread.run(() -> updateProgress());
            }
        }, 0, 50);

        initWebView();
    }

    /**
     * Only one ad entry directly after the current one is skipped.
     */
    private void playNext(View view) {
        int index = 0;
        String id = "";
        // Acts only when ValueHolder holds a News or a BookChapter. For anything else the button
        // does nothing.
        if (ValueHolder.getInstance().getValue() instanceof News){
            // Example: with 10 entries, currentIndex 9 is size - 1, so it is already the last.
            if (currentIndex>=((News)ValueHolder.getInstance().getValue()).getData().size()-1){
                Toast.makeText(NewsDetailActivity.this, "当前已经是最后一个资源",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            index = currentIndex+1;
            if (((News)ValueHolder.getInstance().getValue()).getData().get(index).isAD()){
                index++;
                // Skipping an ad can run past the end. With size 10 and currentIndex 8, if entry 9
                // is an ad, index becomes 10 and stops here.
                if (index>=((News)ValueHolder.getInstance().getValue()).getData().size()){
                    Toast.makeText(NewsDetailActivity.this, "当前已经是最后一个资源",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            id = ((News)ValueHolder.getInstance().getValue()).getData().get(index).getId();
        }else if (ValueHolder.getInstance().getValue() instanceof  BookChapter){
            if (currentIndex>=((BookChapter)ValueHolder.getInstance().getValue()).getData().size()-1){
                Toast.makeText(NewsDetailActivity.this, "当前已经是最后一个资源",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            index = currentIndex+1;
            if (((BookChapter)ValueHolder.getInstance().getValue()).getData().get(index).isAD()){
                index++;
                if (index>=((BookChapter)ValueHolder.getInstance().getValue()).getData().size()){
                    Toast.makeText(NewsDetailActivity.this, "当前已经是最后一个资源",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            id = ((BookChapter)ValueHolder.getInstance().getValue()).getData().get(index).getId();
        }else {
            return;
        }
        // The id is text and must parse as an int, or Integer.parseInt throws. index becomes
        // currentIndex only once the load returns data.
        loadNewsDetail(Integer.parseInt(id),index);
    }

    private void playPrevious(View view) {
        // Nothing comes before position 0.
        if (currentIndex==0){
            Toast.makeText(NewsDetailActivity.this, "当前已经是第一个资源",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        int index = currentIndex-1;
        String id = "";
        if (ValueHolder.getInstance().getValue() instanceof News){
            // An ad just before the current entry is skipped. With currentIndex 1 and entry 0 an
            // ad, index becomes -1 and stops below.
            if (((News)ValueHolder.getInstance().getValue()).getData().get(index).isAD()){
                index--;
                if (index<0){
                    Toast.makeText(NewsDetailActivity.this, "当前已经是第一个资源",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            id = ((News)ValueHolder.getInstance().getValue()).getData().get(index).getId();
        }else if (ValueHolder.getInstance().getValue() instanceof  BookChapter){
            if (((BookChapter)ValueHolder.getInstance().getValue()).getData().get(index).isAD()){
                index--;
                if (index<0){
                    Toast.makeText(NewsDetailActivity.this, "当前已经是第一个资源",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            id = ((BookChapter)ValueHolder.getInstance().getValue()).getData().get(index).getId();
        }else {
            return;
        }
        loadNewsDetail(Integer.parseInt(id),index);
    }

    private void togglePlay(View view) {
        if (player.isPlaying()) {
            mPlayBtn.setImageResource(R.mipmap.listen_play_bar1_btn_play);
            player.pause();
        } else {
            mPlayBtn.setImageResource(R.mipmap.listening_play_p);
            player.start();
        }
    }

    /**
     * Reached on the UI thread through JsBridge.showTranslate. The dialog is anchored to the
     * WebView.
     */
    private void showWordQuery(WordQuery word) {
        WordLookupDialog dialog = new WordLookupDialog(this, word);
        dialog.show(mWebView, 0, 0, 0);
    }

    /**
     * Runs when prepareAsync finishes, since getDuration is valid only once the player is
     * prepared.
     */
    private void updateDuration(MediaPlayer mp) {
        mSeekBar.setMax(player.getDuration());
        mLeftTime.setText(TimeUtil.formatDuration(player.getDuration()));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public String lineForPosition(int pos) {
        for (int i = 0; i < startTimes.size() - 1; i++) {
            int start = startTimes.get(i);
            int end = startTimes.get(i + 1);
            if (pos >= start && pos < end) {
                return lineTexts.get(i);
            }
        }
        return null;
    }

    /**
     * content arrives as Base64 text, and DesCipher turns it into the HTML shown.
     */
    public void showArticle(NewsDetail.DataBean dataBean) {
        String content = dataBean.getContent();
        byte[] encrypted = DesCipher.decodeBase64(content);
        content = DesCipher.decrypt(encrypted);
        Logger.debug(tag,content);
        // the new page hands in its own lines
        startTimes.clear();
        lineTexts.clear();
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        try {
            // reset puts the player back to idle, the only state that accepts setDataSource. This
            // matters from the second article on.
            player.reset();
            player.setDataSource(dataBean.getSound());
            player.setOnPreparedListener(mp -> updateDuration(mp));
            // Prepares without blocking the UI thread. The duration is filled in by the listener
            // above.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 appends to both lists together so index i stays matched, and type 0 seeks. Any other
     * type is ignored.
     */
    public void onLineReceived(SubtitleLine line) {
        if (line.type == 1) {
            int millis = TimeUtil.parseTimeToMillis(line.time);
            startTimes.add(millis);
            lineTexts.add(line.text);
        } else if (line.type == 0) {
            player.seekTo(TimeUtil.parseTimeToMillis(line.time));
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // setWebContentsDebuggingEnabled exists only from KitKat (API 19) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(true);//垂直显示滚动条
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置使用缓存
        // Needed for the bridge, the injected scripts and the javascript: URLs sent by the timer
        // and by applyFontSize.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        // Page scripts call JsBridge as window.readBrowserApi.
        mWebView.addJavascriptInterface(new JsBridge(), "readBrowserApi");
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // Scripts go in only after the page has loaded. applyFontSize uses jQuery's $, so
                // it must run after injectJQuery.
                injectScripts(view);
                applyFontSize();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        mWebView.setOnLongClickListener(view -> onLongClick(view));
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void applyFontSize() {
        String[] fontSizes = new String[]{"14px", "14px"};
        // void 0 makes the javascript: URL evaluate to undefined, so the WebView keeps the page
        // instead of showing the result. Every p, div and span gets 14px.
        mWebView.loadUrl("javascript:$(\"p,div,span\").css(\"font-size\",\"" + fontSizes[0] + "\"); void 0");
    }

    /**
     * Returning true consumes the long press, so the WebView's own long-press handling does not
     * start.
     */
    private static boolean onLongClick(View v) {
        return true;
    }

    /**
     * Injected in this order. A failing script shows a toast, and the rest are still injected.
     */
    public void injectScripts(WebView view) {
        injectJQuery(view);
        injectPlayScript(view);
        injectCatchword(view);
    }

    public void injectCatchword(WebView view) {
        try {
            InputStream inputStream = view.getContext().getAssets().open("scripts/catchword.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String js = new String(buffer, "utf-8");
            view.loadUrl("javascript:" + js);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "add tranJs error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void injectPlayScript(WebView view) {
        try {
            InputStream inputStream = view.getContext().getAssets().open("scripts/play.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String js = new String(buffer, "utf-8");
            view.loadUrl("javascript:" + js);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "add tranJs error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void injectJQuery(WebView view) {
        try {
            InputStream inputStream = view.getContext().getAssets().open("scripts/jquery-1.4.4.min.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String js = new String(buffer, "utf-8");
            view.loadUrl("javascript:" + js);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "add tranJs error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // A separate try, so initial.js is still injected when jQuery fails.
        try {
            InputStream inputStream = view.getContext().getAssets().open("scripts/initial.js");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String js = new String(buffer, "utf-8");
            view.loadUrl("javascript:" + js);
        } catch (Exception e) {
            Toast.makeText(view.getContext(), "add tranJs error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
