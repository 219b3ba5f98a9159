// Stand-in for the Tencent X5/TBS WebChromeClient, with its obfuscated member names.
package com.tencent.smtt.sdk;

import com.tencent.smtt.a.a.b.k;

/**
 * a(): onHideCustomView; a(...): onJsAlert; b(...): onJsConfirm (false: the default dialog).
 */
public class WebChromeClient {

    public void a() {
    }

    public boolean a(WebView view, String url, String message, k result) {
        return false;
    }

    public boolean b(WebView view, String url, String message, k result) {
        return false;
    }
}
