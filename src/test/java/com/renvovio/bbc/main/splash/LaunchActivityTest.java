/*
 * Checks the splash screen and the main screen it opens, with ContentServerRule serving the day's
 * sentence. The splash loads the sentence, waits on a timer run by the main looper, then starts
 * MainActivity and finishes; the skip button takes that exit early. Other tests cover a splash
 * destroyed before its sentence arrives and a failed load that still forwards push extras.
 */
package com.renvovio.bbc.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.bbc.MainActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void splashShowsTheDaysSentenceThenOpensTheFourTabs() {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView english = splash.findViewById(R.id.english);
        ContentServerRule.await(() -> english.getText().length() > 0);
        // Text and author both come from the served sentence.
        assertEquals("Learning never exhausts the mind.", english.getText().toString());
        assertEquals("Leonardo da Vinci", ((TextView) splash.findViewById(R.id.tip)).getText().toString());

        ShadowActivity shadow = shadowOf(splash);
        // Nothing is started before the timer has run out.
        assertNull(shadow.getNextStartedActivity());
        // Robolectric's main looper runs delayed work only when advanced, so this is what fires
        // the splash timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The skip button after the timer opens nothing more.
        splash.findViewById(R.id.skip).performClick();
        assertNull(shadow.getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        LinearLayout items = main.findViewById(R.id.ll_bottom_item_view_container);
        assertEquals(4, items.getChildCount());
        // Index 3 is the last of the four bottom items, matching pager page 3.
        items.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(items.getChildAt(3).findViewById(R.id.tv_item_title).isSelected());
    }

    @Test
    public void aSentenceComingAfterTheSkipTouchesNothing() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go to this handler, so a late result
        // reaching a destroyed splash would show up in the list.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Only created, then skipped and destroyed, so the first splash is gone before its
        // sentence can arrive.
        ActivityController<LaunchActivity> left = Robolectric.buildActivity(LaunchActivity.class).create();
        left.get().findViewById(R.id.skip).performClick();
        left.destroy();
        // a later splash's sentence comes after the first one's
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ContentServerRule.await(() -> ((TextView) splash.findViewById(R.id.english)).getText().length() > 0);
        // Reset before asserting, so a failed assert does not leave the handler installed for
        // later tests.
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
    }

    @Test
    public void failedSentenceShowsTheDefaultBackgroundAndPushExtrasReachMain() {
        // Points the content host at a local address so the sentence request fails.
        System.setProperty("bbc.content.host", "http://127.0.0.1:9");
        Intent intent = new Intent().putExtra(LaunchActivity.EXTRA_PUSH_IS_FROM_SERVER, true)
                .putExtra(LaunchActivity.EXTRA_PUSH_ORIGINAL_MSG, "msg");
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        LaunchActivity splash = controller.get();
        // A drawable on the background view shows the failure path has run.
        ContentServerRule.await(() -> ((android.widget.ImageView) splash.findViewById(R.id.background)).getDrawable() != null);
        splash.findViewById(R.id.skip).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The push extras given to the splash are copied onto the intent for MainActivity.
        assertEquals("msg", next.getStringExtra(LaunchActivity.EXTRA_PUSH_ORIGINAL_MSG));
    }
}
