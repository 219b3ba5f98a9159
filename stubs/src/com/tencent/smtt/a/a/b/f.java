// Stand-in for the Tencent X5/TBS IX5WebChromeClient (obfuscated name f) and its CustomViewCallback.
package com.tencent.smtt.a.a.b;

/**
 * Holder of the custom view callback type.
 */
public interface f {

    /** CustomViewCallback: a() is onCustomViewHidden. */
    interface a_2 {
        void a();
    }
}
