/*
 * Tests the found tab's feed in HomeFragment2 hosted by a bare AppCompatActivity, along with the
 * same list in HomeActivity, the image grid and the preview pager. Tests seed posts, open the feed
 * with showFeed and wait for the asynchronous loads. They then scroll, drag, tap rows or corrupt
 * the stored table, and compare row texts, item counts and started intents. Paging is checked by
 * exact positions, so the expected texts follow from newest-first order and a page size of 30.
 */
package com.evvevio.bmob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.base.common.activity.WebViewActivity;
import com.base.common.bigImageView.BigImagePagerActivity;
import com.evvevio.bmob.FoundTestSupport;
import com.evvevio.bmob.HomeActivity;
import com.evvevio.bmob.R;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.home.adapter.HomeAdapter;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.ui.MultiImageView;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The found tab's feed: pages newest first, load-more, retry, the three row kinds, image preview.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends FoundTestSupport {

    private AppCompatActivity host;

    /**
     * Unlike feed in FeedActionsTest, this does not wait for rows; each caller waits for the count
     * it expects.
     */
    private IRecyclerView showFeed() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeFragment2.newInstance()).commitNow();
        return host.findViewById(R.id.irc);
    }

    private static String content(IRecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.content_text)).getText().toString();
    }

    @Test
    public void pagesComeNewestFirstThirtyAtATimeWithoutGapsOrOverlap() {
        User author = signUp("ann");
        // 35 posts, p0 to p34: the first page holds the newest 30, p34 down to p5, and the second
        // holds the other 5.
        for (int i = 0; i < 35; i++) {
            post(author, 0, "p" + i);
        }
        IRecyclerView list = showFeed();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("p34", content(list, 0));
        assertEquals("p5", content(list, 29));
        // Going back to the top and then scrolling far down reaches the end of the list, which
        // triggers a load-more.
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 35);
        assertEquals("p0", content(list, 34));
        // past the end an empty page adds nothing
        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000);
        idle();
        assertEquals(35, list.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownAtTheTopRefreshes() {
        User author = signUp("fay");
        for (int i = 0; i < 31; i++) {
            post(author, 0, "r" + i);
        }
        IRecyclerView list = showFeed();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 30);
        post(author, 0, "new");
        // A synthetic drag from y 10 to y 400 at the top of the list, 390 pixels downwards, counts
        // as a pull-to-refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // the feed reloads from the top
        ContentServerRule.await(() -> "new".equals(content(list, 0)));
        // 32 posts now exist, and the reload keeps one page of 30: "new", then r30 down to r2 at
        // position 29.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("r2", content(list, 29));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() throws Exception {
        // Overwrites the file the post table is read from with non-JSON, so the first load fails
        // and the error view is shown.
        File table = new File(host().getFilesDir(), "bmob/QiangYu.json");
        Files.write(table.toPath(), "not json".getBytes());
        IRecyclerView list = showFeed();
        idle();
        View error = host.findViewById(R.id.net_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // With the file gone and a post saved, tapping the error view retries the load. After
        // success both the error view and the loading bar are hidden.
        table.delete();
        post(signUp("bob"), 0, "hello");
        error.performClick();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.pb_loading).getVisibility());
    }

    /**
     * Built without setup(), this host is used only as a Context: its files directory,
     * ContentFilter and grid construction.
     */
    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).get();
    }

    @Test
    public void rowsShowImagesLinksAndVideosAndTheirTime() {
        User author = signUp("cat");
        post(author, 1, "video");
        post(author, 2, "link");
        // Posts are newest first, so this image post is row 0, the link row 1 and the video row 2.
        post(author, 0, "pics", "http://img/1.png", "http://img/2.png", "http://img/3.png", "http://img/4.png");
        IRecyclerView list = showFeed();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 3);

        View pics = row(list, 0);
        assertEquals("刚刚", ((TextView) pics.findViewById(R.id.post_time)).getText().toString());
        assertEquals("nick cat", ((TextView) pics.findViewById(R.id.user_name)).getText().toString());
        MultiImageView grid = pics.findViewById(R.id.content_image);
        // The four images are laid out two per line, so the grid has two child rows and the third
        // image is the first child of the second row.
        assertEquals(2, grid.getChildCount());
        // tapping the third image opens the preview at that image
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at zero-based position 2, and its pager shows four dots with the third
        // one selected.
        assertEquals(2, preview.getIntExtra("position", -1));
        BigImagePagerActivity pager = Robolectric.buildActivity(BigImagePagerActivity.class, preview).setup().get();
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        LinearLayout dots = pager.findViewById(R.id.guideGroup);
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(2).isSelected());

        row(list, 1).findViewById(R.id.content_with_url).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link row passes the post's jump URL to WebViewActivity under "extra_url".
        assertEquals("http://example.org/link", web.getStringExtra("extra_url"));

        View video = row(list, 2);
        // The player's class is matched by name suffix, so this test does not depend on that
        // library's class.
        assertTrue(video.findViewById(R.id.content_video).getClass().getName().endsWith("JZVideoPlayerStandard"));
        assertEquals("video", ((TextView) video.findViewById(R.id.content_text)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsNoAvatarForAnAuthorWithout() throws Exception {
        User plain = signUp("pia");
        User pic = withAvatar(signUp("pic"));
        for (int type = 0; type < 3; type++) {
            post(plain, type, "p" + type);
            post(pic, type, "q" + type);
        }
        IRecyclerView list = showFeed();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 6);
        // Newest first, the rows run q2, p2, q1, p1, q0, p0. Each even position has an avatar, and
        // the row after it is the same kind without one, so rebinding to i + 1 reuses a matching
        // holder.
        for (int i = 0; i < 6; i += 2) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, i));
            ImageView avatar = holder.itemView.findViewById(R.id.user_logo);
            ContentServerRule.await(() -> avatar.getDrawable() != null);
            list.getAdapter().bindViewHolder(holder, i + 1);
            assertNull(avatar.getDrawable());
        }
    }

    @Test
    public void twoGridsGivenTheirImagesBeforeLayoutBothShowThem() {
        // containerWidth is static and so shared by every grid. Zero puts both grids in the state
        // where their lists arrive before any width is known.
        MultiImageView.containerWidth = 0;
        MultiImageView first = new MultiImageView(host(), null);
        MultiImageView second = new MultiImageView(host(), null);
        first.setList(Arrays.asList("http://img/1.png", "http://img/2.png"));
        second.setList(Arrays.asList("http://img/3.png", "http://img/4.png"));
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        first.measure(spec, spec);
        second.measure(spec, spec);
        // The second grid, measured after the first, must still lay out both images in its first
        // row.
        assertEquals(2, ((ViewGroup) second.getChildAt(0)).getChildCount());
    }

    @Test
    public void favouriteFlagsOfASignedInUserComeFromTheFavTable() {
        User author = signUp("dan");
        QiangYu faved = post(author, 0, "faved");
        post(author, 0, "plain");
        // The flags are set on the in-memory post and stored through addFavorite before the feed
        // opens. The freshly loaded item must take them from that stored entry.
        faved.setMyFav(true);
        faved.setMyLove(true);
        ContentFilter.getInstance(host()).addFavorite(faved);
        IRecyclerView list = showFeed();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        QiangYu first = (QiangYu) adapter.getItems().get(0);
        QiangYu second = (QiangYu) adapter.getItems().get(1);
        // "plain" is newer, so it comes first and carries neither flag.
        assertEquals("plain", first.getContent());
        assertTrue(!first.getMyFav() && !first.getMyLove());
        assertTrue(second.getMyFav() && second.getMyLove());
    }

    @Test
    public void theOlderHomeActivityLoadsTheSameFeed() {
        User author = signUp("eve");
        for (int i = 0; i < 31; i++) {
            post(author, 0, "h" + i);
        }
        // 31 posts: HomeActivity shows a page of 30 first and loads the last post on scrolling.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IRecyclerView list = activity.findViewById(R.id.irc);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 30);
        list.scrollBy(0, 100000);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 31);
    }
}
