// Stand-in for the Tencent X5/TBS WebViewClient.
package com.tencent.smtt.sdk;

/**
 * shouldOverrideUrlLoading returns false: the view loads the link itself.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
