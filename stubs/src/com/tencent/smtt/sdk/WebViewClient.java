// Stand-in for the Tencent X5/TBS WebViewClient, with its obfuscated member names.
package com.tencent.smtt.sdk;

/**
 * a: shouldOverrideUrlLoading (false: the view loads the link itself); b: onPageFinished.
 */
public class WebViewClient {

    public boolean a(WebView view, String url) {
        return false;
    }

    public void b(WebView view, String url) {
    }
}
