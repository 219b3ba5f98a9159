// Stand-in for the Tencent X5/TBS WebSettings: the setters the app calls, passed on to the system
// WebView's settings.
package com.tencent.smtt.sdk;

/**
 * Settings of a stand-in WebView; each setter changes the system setting of its name.
 */
public class WebSettings {

    /** setCacheMode: the network only, no cache. */
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setSupportZoom(boolean b) {
        settings.setSupportZoom(b);
    }

    public void setBuiltInZoomControls(boolean b) {
        settings.setBuiltInZoomControls(b);
    }

    public void setAllowFileAccess(boolean b) {
        settings.setAllowFileAccess(b);
    }

    public void setUseWideViewPort(boolean b) {
        settings.setUseWideViewPort(b);
    }

    public void setSupportMultipleWindows(boolean b) {
        settings.setSupportMultipleWindows(b);
    }

    public void setJavaScriptEnabled(boolean b) {
        settings.setJavaScriptEnabled(b);
    }

    public void setAppCacheEnabled(boolean b) {
        settings.setAppCacheEnabled(b);
    }

    public void setDomStorageEnabled(boolean b) {
        settings.setDomStorageEnabled(b);
    }

    public void setGeolocationEnabled(boolean b) {
        settings.setGeolocationEnabled(b);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) {
        settings.setJavaScriptCanOpenWindowsAutomatically(b);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setAppCacheMaxSize(long size) {
        settings.setAppCacheMaxSize(size);
    }

    public void setDatabasePath(String path) {
        settings.setDatabasePath(path);
    }

    public void setGeolocationDatabasePath(String path) {
        settings.setGeolocationDatabasePath(path);
    }

    public void setAppCachePath(String path) {
        settings.setAppCachePath(path);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setPluginState(PluginState state) {
        settings.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }
}
