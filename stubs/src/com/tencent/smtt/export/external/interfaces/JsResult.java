// Stand-in for the Tencent X5/TBS JsResult, over the system JsResult.
package com.tencent.smtt.export.external.interfaces;

/**
 * The answer to a page's dialog.
 */
public class JsResult {

    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }
}
