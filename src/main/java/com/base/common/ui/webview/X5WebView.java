/*
 * Web view for the X5 engine. When inflated from XML, it installs a client that loads every
 * followed link in place and turns on JavaScript, file access, zoom, storage, geolocation,
 * multiple windows and no-cache loading. The code-only constructor skips all of that and only sets
 * a background colour.
 */
package com.base.common.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// sameViewClient is already set at this point, because field initialisers run right after
		// super() returns.
		setWebViewClient(sameViewClient);
		configureSettings();
		getView().setClickable(true);
	}

	private void configureSettings() {
		final WebSettings webSetting = getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	public X5WebView(Context context) {
		super(context);
		setBackgroundColor(85621);
	}

	// loads every link in this same view
	private WebViewClient sameViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true marks the URL as handled, since it has just been loaded into this
			// view by hand.
			view.loadUrl(url);
			return true;
		}
	};
}
