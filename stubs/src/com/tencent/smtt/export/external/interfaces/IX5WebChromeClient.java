// Stand-in for the Tencent X5/TBS IX5WebChromeClient and its CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

/**
 * Holder of the custom view callback type.
 */
public interface IX5WebChromeClient {

    /** The callback that tells the page its custom view is gone. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
