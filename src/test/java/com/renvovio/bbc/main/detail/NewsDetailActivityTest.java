package com.renvovio.bbc.main.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.renvovio.bbc.main.detail.holder.ValueHolder;
import com.renvovio.bbc.main.home.network.News;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Collects every MediaPlayer created, in order, so players.get(0) is the page's player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // the page's timer reads the duration from its first tick: give a new player a source
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // This runs when a player is created, so it must be set before any activity is built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.doSetDataSource(DataSource.toDataSource("none"));
        });
    }

    static NewsDetailActivity open(long id, int position) {
        return controller(id, position).get();
    }

    private static ActivityController<NewsDetailActivity> controller(long id, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("key_id", id).putExtra("key_title", "title").putExtra("key_position", position);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
    }

    /**
     * A null id makes an ad row: isAD is true and it has no id.
     */
    private static News news(String... ids) {
        News news = new News();
        news.setData(new ArrayList<>());
        for (String id : ids) {
            News.DataBean row = new News.DataBean();
            row.setId(id);
            row.setAD(id == null);
            news.getData().add(row);
        }
        return news;
    }

    private static ShadowWebView web(NewsDetailActivity activity) {
        return shadowOf(activity.mWebView);
    }

    /**
     * Polls the web view's last loadDataWithBaseURL until its data contains the text.
     */
    private static void awaitArticle(NewsDetailActivity activity, String text) {
        ContentServerRule.await(() -> web(activity).getLastLoadDataWithBaseURL() != null
                && web(activity).getLastLoadDataWithBaseURL().data.contains(text));
    }

    @Test
    public void showsTheDecodedArticleInjectsItsScriptsAndPlaysItsSound() {
        NewsDetailActivity activity = open(101, 0);
        // The article arrives decoded as HTML, and each line carries its time in a data-time
        // attribute.
        awaitArticle(activity, "<p class=\"line\" data-time=\"00:00:05\">");
        assertTrue(web(activity).getLastLoadDataWithBaseURL().data.contains("City council approves new cycling lanes."));

        // Calling onPageFinished by hand runs the post-load step. It loads a script URL containing
        // font-size, and the step must not raise a toast.
        web(activity).getWebViewClient().onPageFinished(activity.mWebView, "about:blank");
        assertNull(ShadowToast.getLatestToast());
        assertTrue(web(activity).getLastLoadedUrl().contains("font-size"));

        MediaPlayer player = players.get(0);
        // The sound URL is the bbc.content.host system property plus /bbc/sound/<id>.mp3.
        assertEquals(DataSource.toDataSource(System.getProperty("bbc.content.host") + "/bbc/sound/101.mp3"),
                shadowOf(player).getDataSource());
        // The 60000 ms max comes from the media info given in setUp.
        ContentServerRule.await(() -> activity.mSeekBar.getMax() == 60000);
        // The play button toggles: the first tap plays and the second pauses.
        activity.mPlayBtn.performClick();
        assertTrue(player.isPlaying());
        activity.mPlayBtn.performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void previousAndNextSkipAdRowsOfTheList() {
        // The list is article 115, an ad, then article 113, opened at position 0.
        ValueHolder.getInstance().setValue(news("115", null, "113"));
        ActivityController<NewsDetailActivity> controller = controller(115, 0);
        NewsDetailActivity activity = controller.get();
        awaitArticle(activity, "Airport adds new routes for the summer.");

        activity.mPlayPrevBtn.performClick();
        // At the first article, previous only shows this toast and loads nothing.
        assertEquals("当前已经是第一个资源", ShadowToast.getTextOfLatestToast());

        activity.mPlayNextBtn.performClick();
        // Next steps over the ad at 1 to article 113.
        awaitArticle(activity, "Old theatre to become a community centre.");
        assertEquals("Old theatre to become a community centre", activity.mTitleView.getText().toString());

        activity.mPlayNextBtn.performClick();
        assertEquals("当前已经是最后一个资源", ShadowToast.getTextOfLatestToast());

        activity.mPlayPrevBtn.performClick();
        awaitArticle(activity, "Airport adds new routes for the summer.");

        // leaving before the next article comes: its late answer touches nothing of the page
        List<Throwable> errors = new ArrayList<>();
        // Collects RxJava errors that have no subscriber left to take them, so the late answer
        // after destroy can be checked.
        RxJavaPlugins.setErrorHandler(errors::add);
        activity.mPlayNextBtn.performClick();
        // The page is destroyed right after the tap, before the next article arrives.
        controller.pause().stop().destroy();

        // ad rows at both ends of the list: the ends still stop at the first and last article
        ValueHolder.getInstance().setValue(news(null, "115", null));
        // Position 1 is the only article, so both directions hit an end.
        activity = open(115, 1);
        awaitArticle(activity, "Airport adds new routes for the summer.");
        activity.mPlayPrevBtn.performClick();
        assertEquals("当前已经是第一个资源", ShadowToast.getTextOfLatestToast());
        activity.mPlayNextBtn.performClick();
        assertEquals("当前已经是最后一个资源", ShadowToast.getTextOfLatestToast());
        // Reset before asserting, so a failed check does not leave the handler installed.
        RxJavaPlugins.reset();
        assertEquals("[]", errors.toString());
    }

    @Test
    public void subtitleLinesFollowThePlayPosition() {
        NewsDetailActivity activity = open(101, 0);
        awaitArticle(activity, "City council");
        NewsDetailActivity.JsBridge bridge = (NewsDetailActivity.JsBridge) web(activity).getJavascriptInterface("readBrowserApi");
        // Times are "hh:mm:ss", and each line runs from its time until the next line's time.
        bridge.addLine("first", "00:00:00");
        bridge.addLine("second", "00:00:05");
        bridge.addLine("third", "00:00:10");

        // 4999 ms is still inside the first line, and 5000 ms starts the second.
        assertEquals("first", activity.lineForPosition(4999));
        assertEquals("second", activity.lineForPosition(5000));
        assertNull(activity.lineForPosition(10000));

        // a tap on a line's time seeks there, and the timer highlights that line
        ContentServerRule.await(() -> activity.mSeekBar.getMax() == 60000);
        // Takes the position in milliseconds as a string. 6000 lies between 5000 and 10000, so the
        // timer selects "second".
        bridge.play("6000", "00:00:06");
        ContentServerRule.await(() -> players.get(0).getCurrentPosition() == 6000);
        ContentServerRule.await(() -> "javascript:window.playController.selectLine('second');"
                .equals(web(activity).getLastLoadedUrl()));
    }
}
