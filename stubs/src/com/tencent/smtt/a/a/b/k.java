// Stand-in for the Tencent X5/TBS JsResult (obfuscated name k), over the system JsResult.
package com.tencent.smtt.a.a.b;

import android.webkit.JsResult;

/**
 * The answer to a page's dialog.
 */
public class k {

    private final JsResult result;

    public k(JsResult result) {
        this.result = result;
    }
}
