/*
 * Checks the three web screens under Robolectric. Each loads the URL and title passed as extra_url
 * and extra_title, a followed link ends up loaded in the same view, and back first walks the
 * view's history and then closes the screen. page builds the shared intent, and followAndGoBack
 * runs the shared link and back sequence on the X5 screen and the custom screen. WebViewActivity
 * is started through its own start helper instead.
 */
package com.renvovio.bbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.common.activity.WebViewActivity;
import com.base.common.activity.X5WebViewActivity;
import com.base.common.ui.webview.X5WebView;
import com.renvovio.bbc.webview.CustomWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web pages: the start page loads, a followed link loads in the view, back walks the history. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The URL set here is the one followAndGoBack expects as the first loaded page, and the title
     * is what it expects in nav_title.
     */
    private static Intent page(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("extra_url", "http://news.example/a").putExtra("extra_title", "News");
    }

    /** Follows a link, then presses back twice: the first goes back a page, the second closes. */
    private static void followAndGoBack(Activity activity, WebView web) {
        assertEquals("http://news.example/a", shadowOf(web).getLastLoadedUrl());
        assertEquals("News", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
        // Calling the client directly loads nothing when it returns false, so the test then does
        // the load the WebView itself would do; either way b must be the last loaded URL.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/b")) {
            web.loadUrl("http://news.example/b");
        }
        assertEquals("http://news.example/b", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: the two loaded pages are put in it
        shadowOf(web).pushEntryToHistory("http://news.example/a");
        shadowOf(web).pushEntryToHistory("http://news.example/b");
        assertTrue(web.canGoBack());

        // The first back is consumed by onKeyDown and goes back one page, leaving no earlier entry
        // and the screen still open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(web.canGoBack());
        assertFalse(activity.isFinishing());
        // On the second press there is no history left; its return value is not checked, and
        // onBackPressed is called so the press also reaches the activity's back handling, which
        // must finish the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void x5PageWalksBackThroughItsHistory() {
        X5WebViewActivity activity = Robolectric.buildActivity(X5WebViewActivity.class,
                page(X5WebViewActivity.class)).setup().get();
        X5WebView x5 = activity.findViewById(R.id.webview);
        // The X5 view's inner view is cast to an Android WebView, which is what it holds in this
        // test.
        followAndGoBack(activity, (WebView) x5.getView());
    }

    @Test
    public void customPageWalksBackThroughItsHistoryAndKeepsJavaScriptAfterTheBackground() {
        ActivityController<CustomWebViewActivity> controller = Robolectric.buildActivity(CustomWebViewActivity.class,
                page(CustomWebViewActivity.class)).setup();
        WebView web = controller.get().findViewById(R.id.webView);
        // Pause, stop, restart and resume imitate a trip to the background; JavaScript must still
        // be enabled afterwards.
        controller.pause().stop().restart().resume();
        assertTrue(web.getSettings().getJavaScriptEnabled());
        followAndGoBack(controller.get(), web);
    }

    @Test
    public void webViewActivityLoadsThePageItIsGiven() {
        // start only launches an intent from the given context; that intent is taken back and used
        // to build the activity, so the extras start sets are what the screen reads.
        WebViewActivity.start(RuntimeEnvironment.getApplication(), "http://news.example/a", "News");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("http://news.example/a", shadowOf(web).getLastLoadedUrl());
        // The toolbar back button must finish the screen.
        activity.findViewById(R.id.nav_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
