/*
 * Puts HomeFragment2 inside a bare AppCompatActivity and taps the like, favourite and comment
 * buttons on its rows. The store is checked through posts() and favourites(), and the local flags
 * through the ContentFilter singleton. Each call to feed builds a new host, so a second call reads
 * the store afresh and host always points to the newest one. Guest cases log out between taps and
 * read the host's started intents in the order they were started.
 */
package com.evvevio.bmob.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.evvevio.bmob.FoundTestSupport;
import com.evvevio.bmob.R;
import com.evvevio.bmob.RegisterActivity;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.comment.CommentActivity;
import com.evvevio.bmob.home.adapter.HomeAdapter;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

/**
 * Like, favourite and comment from a feed row, as a user and as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest extends FoundTestSupport {

    /**
     * Replaced on every feed call; ContentFilter lookups and shadowOf use whichever host was built
     * last.
     */
    private AppCompatActivity host;

    /**
     * Waits for exactly one row, so it suits only tests that seed a single post.
     */
    private View firstRow() {
        return row(feed(1), 0);
    }

    private IRecyclerView feed(int rows) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeFragment2.newInstance()).commitNow();
        IRecyclerView list = host.findViewById(R.id.irc);
        // Waits until the adapter holds exactly this many rows.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void aLikeCountsOnceOnThePostAndIsKeptInTheFavTable() {
        QiangYu post = post(signUp("ann"), 0, "hello");
        View row = firstRow();
        row.findViewById(R.id.item_action_love).performClick();
        ContentServerRule.await(() -> ContentFilter.getInstance(host).isLoved(post));
        assertEquals(1, posts().get(0).getLove());
        // The count label on the same row updates without reloading the feed.
        assertEquals("1", ((TextView) row.findViewById(R.id.like_num)).getText().toString());
        row.findViewById(R.id.item_action_love).performClick();
        idle();
        // A second like is refused with a toast, and the stored count below stays at 1.
        assertEquals("您已赞过啦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, posts().get(0).getLove());
    }

    @Test
    public void aFavouriteIsAddedToAndRemovedFromTheUsersRelation() {
        User user = signUp("bob");
        QiangYu post = post(user, 0, "hello");
        View fav = firstRow().findViewById(R.id.item_action_fav);
        fav.performClick();
        idle();
        assertEquals(post.getObjectId(), favourites(user).get(0).getObjectId());
        // the feed opened again reads the favourite back from the fav table
        assertTrue(reopenedFirstPost().getMyFav());
        fav.performClick();
        idle();
        assertTrue(favourites(user).isEmpty());
        assertFalse(reopenedFirstPost().getMyFav());
    }

    @Test
    public void aLikeKeepsAFavouriteMadeAfterTheRowWasShown() {
        User user = signUp("dee");
        // Types 0, 1 and 2 give one row of each kind the feed can show.
        for (int type = 0; type < 3; type++) {
            post(user, type, "t" + type);
        }
        IRecyclerView list = feed(3);
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            // The adapter's own item is used, because isLoved is asked about the object the row
            // was bound to.
            QiangYu shown = (QiangYu) ((HomeAdapter) list.getAdapter()).getItems().get(i);
            row.findViewById(R.id.item_action_fav).performClick();
            idle();
            row.findViewById(R.id.item_action_love).performClick();
            ContentServerRule.await(() -> ContentFilter.getInstance(host).isLoved(shown));
            // The favourite was made after the row was shown. If the like replaced the row's flags
            // with stale ones, this tap would add the favourite again instead of removing it, and
            // the check below would fail.
            row.findViewById(R.id.item_action_fav).performClick();
            idle();
            assertTrue(favourites(user).isEmpty());
        }
    }

    /**
     * Builds a new host through firstRow, so the item comes from a fresh load of the store.
     */
    private QiangYu reopenedFirstPost() {
        firstRow();
        return (QiangYu) ((HomeAdapter) ((IRecyclerView) host.findViewById(R.id.irc)).getAdapter()).getItems().get(0);
    }

    @Test
    public void aSignedInUserOpensTheCommentsAndAGuestIsSentToRegister() {
        post(signUp("cat"), 0, "hello");
        View row = firstRow();
        row.findViewById(R.id.item_action_comment).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The same row is tapped again after logout, so it must read the signed-in state at tap
        // time.
        BmobUser.logOut();
        row.findViewById(R.id.item_action_comment).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.item_action_love).performClick();
        row.findViewById(R.id.item_action_fav).performClick();
        // The like and favourite taps each started one RegisterActivity, read here in order.
        assertEquals(RegisterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RegisterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertEquals(0, posts().get(0).getLove());
    }
}
