// Stand-in for the Tencent X5/TBS WebChromeClient.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * onJsAlert and onJsConfirm return false: the default dialog.
 */
public class WebChromeClient {

    public void onHideCustomView() {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
