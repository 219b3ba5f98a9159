/*
 * Drives the article screen and the bilingual data screen with Robolectric against content served
 * through ContentServerRule. Each test checks that the screen shows the text it receives and that
 * its audio control prepares, plays, pauses, seeks and pauses for a ringing call. Each test
 * registers media info for the audio URL, builds the screen from an intent, waits for the content,
 * runs the shared playPauseSeekAndRing sequence, and then runs leaveEarly on a second, fresh
 * screen. Both screens go through the same shared checks, so they must use the same view ids and a
 * player field named as the test passes it.
 */
package com.renvovio.bbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvovio.bbc.main.detail.DataDetailActivity;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;

import java.time.Duration;

/** The two listening screens: text from the server, audio play/pause/seek, pause on a call. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Registers the URL with ShadowMediaPlayer as 125000 ms long with a 100 ms preparation delay;
     * the URL must equal the one the screen hands to its player.
     */
    private static void media(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(125000, 100));
    }

    /**
     * Play waits for the audio to be prepared; then plays, pauses, plays again, seeks, and a call
     * pauses the audio until it ends.
     */
    private static void playPauseSeekAndRing(Activity activity, String playerField) {
        SeekBar bar = activity.findViewById(R.id.seek_bar);
        // The player is read from a private field by name, so playerField must match the field
        // name in the activity under test.
        MediaPlayer player = ReflectionHelpers.getField(activity, playerField);
        ImageView play = activity.findViewById(R.id.btn_play_pause);
        // The first click only starts preparation: the button stays unselected while the shadow
        // player is PREPARING.
        play.performClick();
        assertFalse(play.isSelected());
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        // Advancing the main looper by the 100 ms preparation delay lets preparation finish; the
        // seek bar maximum then equals the 125000 ms duration, shown as 02:05 (125 s is 2 min 5
        // s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ContentServerRule.await(() -> bar.getMax() == 125000);
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // Once prepared, clicks toggle: play selects the button, the next click pauses and
        // deselects, and the fourth click leaves it playing for the seek and call checks below.
        play.performClick();
        assertTrue(play.isSelected());
        assertTrue(player.isPlaying());
        play.performClick();
        assertFalse(play.isSelected());
        assertFalse(player.isPlaying());
        play.performClick();

        // A drag is imitated through the bar's listener: start tracking, move to 60000 ms, stop
        // tracking, then idle the looper so the resulting seek runs before the position is read.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(60000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getCurrentPosition() >= 60000);

        // Setting the shadow call state notifies the phone listener the screen registered; ringing
        // must pause the player, and going back to idle must resume it from at least the seek
        // position.
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 60000);
    }

    /** Leaves the screen before its response arrives, then a call rings. */
    private static Activity leaveEarly(ActivityController<? extends Activity> controller) {
        // The screen is destroyed right after create, then about a second is let pass on the
        // clock, so any late response has had time to be handled.
        Activity activity = controller.create().get();
        controller.destroy();
        long end = System.currentTimeMillis() + 1000;
        ContentServerRule.await(() -> System.currentTimeMillis() > end);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Destroying the screen must have removed its phone listener (LISTEN_NONE), so the ringing
        // call below reaches no listener and must not throw.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        return activity;
    }

    @Test
    public void articleShowsItsTextAndPlaysItsAudio() {
        // The URL must be registered before the play click asks the shadow player to prepare it.
        media("http://duoting.tatatimes.com/mp3/1001.mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActicleDetailActivity.class)
                .putExtra("acticle_id", "1001").putExtra("acticle_title", "Trees");
        ActicleDetailActivity activity = Robolectric.buildActivity(ActicleDetailActivity.class, intent).setup().get();
        assertEquals("Trees", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
        WebView web = activity.findViewById(R.id.web_view);
        // The article arrives asynchronously as HTML passed to loadDataWithBaseURL; the second
        // check expects consecutive paragraphs joined with a <br/>.
        ContentServerRule.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Cities around the world are planting trees"));
        assertTrue(page.contains("</p><br/><p>Shade"));
        playPauseSeekAndRing(activity, "mediaPlayer");

        // A second screen for the same article, left before its response, must never have loaded
        // any HTML.
        Activity left = leaveEarly(Robolectric.buildActivity(ActicleDetailActivity.class, intent));
        assertNull(shadowOf((WebView) left.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void playDoesNothingBeforeTheArticleArrives() {
        // No media is registered and no title extra is given; a play click right after setup must
        // not select the button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActicleDetailActivity.class)
                .putExtra("acticle_id", "9999");
        ActicleDetailActivity activity = Robolectric.buildActivity(ActicleDetailActivity.class, intent).setup().get();
        ImageView play = activity.findViewById(R.id.btn_play_pause);
        play.performClick();
        assertFalse(play.isSelected());
    }

    @Test
    public void dataDetailListsTheBilingualSentencesAndPlaysTheirAudio() {
        media("http://static.iyuba.cn/sounds/minutes/3001.mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataDetailActivity.class)
                .putExtra("bbc_id", "3001").putExtra("bbc_title", "Sleep");
        DataDetailActivity activity = Robolectric.buildActivity(DataDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Waits for the three sentences, then measures and lays out the list by hand so that its
        // first row view exists and is bound to the first sentence.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("Hello and welcome to Six Minute English.",
                ((TextView) first.findViewById(R.id.english)).getText().toString());
        assertEquals("你好，欢迎收听六分钟英语。", ((TextView) first.findViewById(R.id.chinese)).getText().toString());
        playPauseSeekAndRing(activity, "player");

        // A screen left before its response must show an empty list.
        Activity left = leaveEarly(Robolectric.buildActivity(DataDetailActivity.class, intent));
        assertEquals(0, ((RecyclerView) left.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }
}
