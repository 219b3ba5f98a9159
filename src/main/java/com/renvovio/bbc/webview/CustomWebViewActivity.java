/*
 * Shows a single web page in a WebView, under a title bar with a back button and a progress bar.
 * The page URL and title come from intent extras that start() puts in and readIntentExtras() reads
 * back. initView() wires the views, sets up WebView settings and clients, and loads the URL.
 * chromeClient swaps the page for any full-screen view the page requests, forcing landscape and
 * full-screen mode, and onHideCustomView() restores the normal layout. The back key first leaves
 * full screen, then steps back in page history, then falls through to the default handling, while
 * onStop/onStart and onDestroy manage the WebView's lifecycle.
 */
package com.renvovio.bbc.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.common.activity.WebViewActivity;
import com.base.common.util.NetworkUtils;
import com.renvovio.bbc.R;

public class CustomWebViewActivity extends WebViewActivity {

    private WebView webView;
    private TextView navTitle;
    private ImageView navBack;
    private ProgressBar progressBar;
    private String url ;
    private String title ;

    private final String tag = CustomWebViewActivity.class.getSimpleName();

    /**
     * Non-null exactly while a page-supplied full-screen view is attached to frameLayout;
     * hasCustomView() and the back-key handling depend on this.
     */
    private View customView = null;
    private View headTitleLayout;
    private FrameLayout frameLayout;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts (for example an Application or
     * Service), because Android requires a new task when starting an activity from outside an
     * Activity.
     */
    public static void start (Context context, String url , String title ) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Either value is null when the caller left that extra out; the title is then shown empty.
     */
    private void readIntentExtras() {
        url = getIntent().getStringExtra("extra_url");
        title = getIntent().getStringExtra("extra_title");

    }

    /**
     * Kept in a field, not created inline, so that hideCustomView() can call onHideCustomView() on
     * the same instance that holds customViewCallback.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        // Callback from the most recent onShowCustomView(); it is invoked on hide so the WebView
        // knows its full-screen view was released.
        private CustomViewCallback customViewCallback;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(null, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // If a view is already shown, the stored callback is told it was hidden, and the newly
            // offered view is not attached.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
            } else {

                headTitleLayout.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the WebView's layout size while the full-screen
                // view covers it.
                webView.setVisibility(View.INVISIBLE);

                customView = view;
                customView.setVisibility(View.VISIBLE);
                customViewCallback = callback;
                frameLayout.addView(customView);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.bringToFront();

                // Landscape orientation and the full-screen flag are both undone in
                // onHideCustomView(), which always restores portrait, not whatever orientation was
                // in use before.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                CustomWebViewActivity.this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
        }

        @Override
        public void onHideCustomView() {
            // Makes repeated hide requests no-ops, for example a second back press after full
            // screen has already ended.
            if (customView == null) {
                return;
            }

            customView.setVisibility(View.GONE);
            frameLayout.removeView(customView);
            // Cleared before the callback runs, so hasCustomView() already reports false while the
            // WebView handles the hide.
            customView = null;
            frameLayout.setVisibility(View.GONE);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }

            //恢复标题栏与网页显示
            headTitleLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    };

    /**
     * 返回键被点击时，如果有全屏，则先推出全屏
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Must run before navTitle.setText(title); until then title is still null.
        readIntentExtras();
        headTitleLayout = findViewById(R.id.head_title_layout);
        navTitle = findViewById(R.id.nav_title);
         navTitle.setText(title);
        navBack = findViewById(R.id.nav_back);
        progressBar = findViewById(R.id.progress_bar);
        navBack.setOnClickListener(v -> onBackClicked(v));

        frameLayout = findViewById(R.id.frameLayout);

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 允许使用js弹框
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocusFromTouch();

        // Online, the normal cache rules apply; offline, cached copies are used even when stale,
        // and the network is tried only for pages that are not in the cache.
        if (NetworkUtils.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wide viewport together with overview mode zooms the page out to fit the screen width,
        // and setSupportZoom(false) stops the user from zooming.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The app's private cache directory is also used as the Application Cache location below.
        String dir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCacheEnabled(true);
        // 设置Application caches缓存目录
        webSettings.setAppCachePath(dir);
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完成执行
            @Override
            public void onPageFinished(WebView view, String url) {
                // 关闭加载动画
                webView.setVisibility(View.VISIBLE);
                // Hides the spinner that onPageStarted showed, for every page load including
                // redirects.
                progressBar.setVisibility(View.GONE);

            }

            // 页面开始时执行
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 打开加载动画
                progressBar.setVisibility(View.VISIBLE);
            }

            // 打开新网页时不使用默认浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true tells WebView the load
                // was handled, so no external browser opens.
                view.loadUrl(url);
                return true;
            }



        });
        webView.setWebChromeClient(chromeClient);
        // A null url from a missing extra is passed straight to loadUrl.
        webView.loadUrl(url);
    }



    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before initView ran. The WebView is
        // detached from its parent before destroy(), and its clients are cleared first so no
        // callbacks reach this finishing activity.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;

        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Full screen takes priority: the first back press only leaves it, and only later
            // presses move back through page history.
            if (hasCustomView() && keyCode == KeyEvent.KEYCODE_BACK) {
                hideCustomView();
                return true;
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // With no history left, the default handling runs, which normally finishes the
                // activity.
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Turns JavaScript back on after onStop turned it off.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        // Assumes initView has run, since webView is set only there; onDestroy nulls it, but
        // onStop comes before onDestroy. onStart turns JavaScript on again.
        webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }
}
