// Stand-in for the Tencent X5/TBS WebView (com.tencent.smtt.sdk.WebView): a frame around a plain
// android.webkit.WebView, with the members the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Loads, steps back and forward, and is destroyed through the system WebView it holds; its clients
 * get the system view's callbacks.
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

    /**
     * Only shouldOverrideUrlLoading and onPageFinished reach the client in this stub, while the X5
     * WebView also passes on other WebViewClient callbacks, such as onPageStarted.
     */
    public void setWebViewClient(final WebViewClient client) {
        view.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    /**
     * Only onHideCustomView, onJsAlert and onJsConfirm are passed on here, while X5 also hands its
     * WebChromeClient calls such as onProgressChanged.
     */
    public void setWebChromeClient(final WebChromeClient client) {
        view.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView v, String url, String message,
                                     android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, new JsResult(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView v, String url, String message,
                                       android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, new JsResult(result));
            }
        });
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    public void destroy() {
        view.destroy();
    }

    public boolean canGoBack() {
        return view.canGoBack();
    }

    public void goBack() {
        view.goBack();
    }

    public boolean canGoForward() {
        return view.canGoForward();
    }

    public void goForward() {
        view.goForward();
    }
}
