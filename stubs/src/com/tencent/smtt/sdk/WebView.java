// Stand-in for the Tencent X5/TBS WebView (com.tencent.smtt.sdk.WebView): a frame around a plain
// android.webkit.WebView, with the obfuscated member names the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.FrameLayout;

import com.tencent.smtt.a.a.b.k;

/**
 * Loads (a(url)), steps back (b() can, c() go) and forward (d() can, e() go), and is destroyed
 * (a()) through the system WebView it holds; its clients get the system view's callbacks.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView view;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = new android.webkit.WebView(context);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return view;
    }

    public WebSettings getSettings() {
        return new WebSettings(view.getSettings());
    }

    public void setWebViewClient(final WebViewClient client) {
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.a(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.b(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        view.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onHideCustomView() {
                client.a();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView v, String url, String message, JsResult result) {
                return client.a(WebView.this, url, message, new k(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView v, String url, String message, JsResult result) {
                return client.b(WebView.this, url, message, new k(result));
            }
        });
    }

    /** loadUrl */
    public void a(String url) {
        view.loadUrl(url);
    }

    /** destroy */
    public void a() {
        view.destroy();
    }

    /** canGoBack */
    public boolean b() {
        return view.canGoBack();
    }

    /** goBack */
    public void c() {
        view.goBack();
    }

    /** canGoForward */
    public boolean d() {
        return view.canGoForward();
    }

    /** goForward */
    public void e() {
        view.goForward();
    }
}
