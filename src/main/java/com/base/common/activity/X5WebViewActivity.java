/*
 * Shows one web page in an X5 web view under a title bar with close, back, forward and refresh
 * buttons. Callers launch it through start, which puts the URL and title into the intent extras.
 * initViews binds the bar views and their click handlers, then reads the extras, sets the title,
 * and configures and loads the web view. After each finished page and each hardware-back step,
 * updateNavButtons dims or brightens the back and forward buttons according to the web view's
 * history. A later intent that carries a data URI loads that URI into the same view.
 */
package com.base.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.common.R;
import com.base.common.activity.base.BaseLayoutActivity;
import com.base.common.ui.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class X5WebViewActivity extends BaseLayoutActivity {
	private String tag = X5WebViewActivity.class.getSimpleName();

	private X5WebView webView;
	private ImageView navBackView;

	private String url;

	// title
	private TextView titleView;

	// back
	private ImageButton backButton;
	// forward
	private ImageButton forwardButton;
	// refresh
	private ImageButton refreshButton;

	private String title;
	/**
	 * Alpha values on the 0–255 scale taken by ImageView.setAlpha(int): 255 is fully opaque, and
	 * 120 dims a button to show that it has nothing to navigate to.
	 */
	private final int dimAlpha = 120;
	private final int fullAlpha = 255;

	public X5WebViewActivity() {
		super();
	}

	/**
	 * When the context is not an Activity (for example an application or service context),
	 * FLAG_ACTIVITY_NEW_TASK is added, because Android requires it to start an activity from such
	 * a context.
	 */
	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, X5WebViewActivity.class);
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_title", title);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreateHook() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_x5webview;
	}

	/**
	 * Reads the given view's history on each call: a button is fully opaque when its move is
	 * possible and dimmed otherwise. Callers reach this only on API 16 and above.
	 */
	private void updateNavButtons(WebView webView) {
		if (webView.canGoBack()) {
			backButton.setAlpha(fullAlpha);
		} else {
			backButton.setAlpha(dimAlpha);
		}
		if (webView.canGoForward()) {
			forwardButton.setAlpha(fullAlpha);
		} else {
			forwardButton.setAlpha(dimAlpha);
		}
	}

	/**
	 * If the intent or an extra is missing, url or title stays null; with a null url, initWebView
	 * loads nothing.
	 */
	private void readIntentExtras() {
		if (getIntent() != null) {
			url = getIntent().getStringExtra("extra_url");
			title = getIntent().getStringExtra("extra_title");
		}
	}

	private void initWebView() {
		webView = findViewById(R.id.webview);
		// This client replaces the one that X5WebView's XML constructor installs. Returning false
		// lets the web view follow a clicked link itself, inside this view.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Build.VERSION.SDK holds the API level as a string, so it is parsed before it is
				// compared with 16 (JELLY_BEAN).
				if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
					updateNavButtons(view);
				}
			}
		});
		 webView.setWebChromeClient(new WebChromeClient() {
            View customView;
            View contentView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onHideCustomView() {
                // The callback is notified first and then cleared, so a repeated hide call does
                // not notify it twice; after that, customView is swapped back for contentView in
                // the same parent.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.removeView(customView);
                    parent.addView(contentView);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(null, url, message, result);
            }

		});
		// These settings are applied after the ones in X5WebView's constructor and override them
		// where they overlap; for example, multiple windows are turned off here although the view
		// turns them on. Caches and databases go into private directories that getDir creates on
		// demand.
		WebSettings webSetting = webView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
		webSetting.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
		webSetting.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// Measures only how long the loadUrl call takes to return, not how long the page takes to
		// load.
		long time = System.currentTimeMillis();
		if (url != null) {
			webView.loadUrl(url);
		}
		TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
		// createInstance must run before getInstance, which has no instance to return otherwise.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void initViews() {
		this.titleView = findViewById(R.id.nav_title);
		this.navBackView = findViewById(R.id.nav_back);
		this.backButton = findViewById(R.id.back);
		navBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.forwardButton = findViewById(R.id.forward);
		this.refreshButton = findViewById(R.id.refresh);
		// A new web view has no history, so on API 16 and above both navigation buttons start
		// dimmed.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
			this.backButton.setAlpha(dimAlpha);
			this.forwardButton.setAlpha(dimAlpha);
		}
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// webView is assigned only later in initViews, by initWebView, so these handlers
				// check it for null.
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				}
			}
		});
		this.forwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null && webView.canGoForward()) {
					webView.goForward();
				}
			}
		});
		this.refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always reloads the URL from the launching intent, not the page currently shown.
				webView.loadUrl(url);
			}
		});
		// The extras must be read before initWebView, because it loads url when it runs.
		readIntentExtras();
		titleView.setText(title);
		initWebView();
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before the activity's own teardown runs.
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks back through the web history; only when no history is left does
		// it fall through to the default handling. The buttons are refreshed straight away rather
		// than waiting for the next page to finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
					updateNavButtons(webView);
				}
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Ignores intents with no data URI, and any intent that arrives before initWebView has
		// assigned the view. The title is left unchanged.
		if (intent == null || webView == null || intent.getData() == null)
			return;
		webView.loadUrl(intent.getData().toString());
	}
}
