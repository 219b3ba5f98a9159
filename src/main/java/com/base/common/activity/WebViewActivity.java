/*
 * Loads the URL passed to start in a JavaScript-enabled WebView under the title passed with it;
 * the title bar's back button closes the screen, while the device back key walks the page history
 * first.
 */
package com.base.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.common.R;
import com.base.common.activity.base.BaseActivity;

/**
 * Screen that shows a page in a WebView under a title bar, with the extras of X5WebViewActivity;
 * subclasses give their own layout and views. Back steps through the page's history first.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;

	public static void start(Context context, String url, String title) {
		Intent intent = new Intent(context, WebViewActivity.class);
		// These extra keys must match the ones initView and initData read back.
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_title", title);
		// Starting an activity from a context that is not an Activity, such as the application,
		// needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.nav_title)).setText(getIntent().getStringExtra("extra_title"));
		findViewById(R.id.nav_back).setOnClickListener(this);
		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient set, links the page follows load inside this WebView instead
		// of being handed to another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		webView.loadUrl(getIntent().getStringExtra("extra_url"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here only while the page has history; otherwise the default handling
		// runs and the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
