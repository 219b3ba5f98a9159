// Stand-in for the Tencent X5/TBS WebSettings: the obfuscated setters the app calls, passed on to
// the system WebView's settings.
package com.tencent.smtt.sdk;

/**
 * Settings of a stand-in WebView; each setter names the system setting it changes.
 */
public class WebSettings {

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    /** setSupportZoom */
    public void a(boolean b) {
        settings.setSupportZoom(b);
    }

    /** setBuiltInZoomControls */
    public void b(boolean b) {
        settings.setBuiltInZoomControls(b);
    }

    /** setAllowFileAccess */
    public void c(boolean b) {
        settings.setAllowFileAccess(b);
    }

    /** setUseWideViewPort */
    public void d(boolean b) {
        settings.setUseWideViewPort(b);
    }

    /** setSupportMultipleWindows */
    public void e(boolean b) {
        settings.setSupportMultipleWindows(b);
    }

    /** setJavaScriptEnabled */
    public void f(boolean b) {
        settings.setJavaScriptEnabled(b);
    }

    /** setAppCacheEnabled */
    public void g(boolean b) {
        settings.setAppCacheEnabled(b);
    }

    /** setDomStorageEnabled */
    public void h(boolean b) {
        settings.setDomStorageEnabled(b);
    }

    /** setGeolocationEnabled */
    public void i(boolean b) {
        settings.setGeolocationEnabled(b);
    }

    /** setJavaScriptCanOpenWindowsAutomatically */
    public void j(boolean b) {
        settings.setJavaScriptCanOpenWindowsAutomatically(b);
    }

    /** setCacheMode */
    public void a(int mode) {
        settings.setCacheMode(mode);
    }

    /** setAppCacheMaxSize */
    public void a(long size) {
        settings.setAppCacheMaxSize(size);
    }

    /** setDatabasePath */
    public void a(String path) {
        settings.setDatabasePath(path);
    }

    /** setGeolocationDatabasePath */
    public void b(String path) {
        settings.setGeolocationDatabasePath(path);
    }

    /** setAppCachePath */
    public void c(String path) {
        settings.setAppCachePath(path);
    }

    /** setLayoutAlgorithm */
    public void a(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    /** setPluginState */
    public void a(PluginState state) {
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }
}
