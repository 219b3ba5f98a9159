/*
 * Drives CommentActivity under Robolectric: each test seeds users, posts and comments with the
 * inherited helpers, opens the screen on the post field, waits with ContentServerRule.await for
 * the asynchronous list load, then clicks views. Results are checked twice, on screen and in the
 * store. related() reads comments back through the post's "relation" field, so a submission counts
 * only once it is linked there. Guest tests log out before opening the screen and then follow the
 * started intents and their request codes; one replays a login result back into the activity.
 */
package com.evvevio.bmob.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.evvevio.bmob.FoundTestSupport;
import com.evvevio.bmob.LoginActivity;
import com.evvevio.bmob.R;
import com.evvevio.bmob.RegisterActivity;
import com.evvevio.bmob.bean.Comment;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.imagecache.ContentFilter;
import com.evvevio.bmob.personal.PersonalActivity;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * CommentActivity: the post and its comments, a new comment, like and favourite, guests.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends FoundTestSupport {

    /**
     * The post under test. open() puts it into the intent and related() points the query at it, so
     * every test assigns it before calling either.
     */
    private QiangYu post;

    /**
     * setup() runs the activity through create, start and resume, so its views are laid out and
     * its first load has been started when this returns.
     */
    private CommentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("data", post);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    /**
     * Collects the comments linked to the post through its "relation" field; the result is
     * whatever the callback has added by the time idle() returns.
     */
    private List<Comment> related() {
        List<Comment> out = new ArrayList<>();
        BmobQuery<Comment> query = new BmobQuery<>();
        query.addWhereRelatedTo("relation", new BmobPointer(post));
        // findObjects reports through the listener rather than returning a list, so results are
        // gathered into out from inside the callback.
        query.findObjects(new FindListener<Comment>() {
            @Override
            public void done(List<Comment> list, BmobException e) {
                out.addAll(list);
            }
        });
        // Without this the callback may not have run yet and an empty list would be returned.
        idle();
        return out;
    }

    @Test
    public void showsThePostAndItsCommentsOldestFirstAndPostsANewOne() {
        User ann = signUp("ann");
        post = post(ann, 0, "the post");
        comment(post, ann, "first");
        comment(post, ann, "second");
        CommentActivity activity = open();
        IRecyclerView list = activity.findViewById(R.id.irc);
        // The rows arrive asynchronously, so the checks below wait until both comments are bound.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("nick ann", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("the post", ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        assertEquals("first", ((TextView) row(list, 0).findViewById(R.id.content_comment)).getText().toString());
        // The index label is one-based: the row at position 1 is the second comment and shows 2楼.
        assertEquals("2楼", ((TextView) row(list, 1).findViewById(R.id.index_comment)).getText().toString());
        // Comment rows show the username, while the header above shows the author's nickname,
        // "nick ann".
        assertEquals("ann", ((TextView) row(list, 1).findViewById(R.id.userName_comment)).getText().toString());

        ((EditText) activity.findViewById(R.id.comment_content)).setText("  third ");
        activity.findViewById(R.id.comment_commit).performClick();
        // Polls the store, because the save and the relation update finish after the click
        // returns.
        ContentServerRule.await(() -> related().size() == 3);
        assertEquals("third", related().get(2).getCommentContent());
        assertEquals(3, list.getAdapter().getItemCount());
        // A successful send empties the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void likeAndFavouriteFromTheCommentScreen() {
        User bob = signUp("bob");
        post = post(bob, 0, "the post");
        CommentActivity activity = open();
        // ContentFilter is a per-app singleton holding the local like and favourite flags; it is
        // read here after each tap.
        ContentFilter filter = ContentFilter.getInstance(activity);
        activity.findViewById(R.id.item_action_fav).performClick();
        idle();
        assertEquals(post.getObjectId(), favourites(bob).get(0).getObjectId());
        // fillFavoriteFlags sets the favourite flag on posts freshly read from the store, so this
        // checks the locally kept flag, not the screen's copy.
        assertTrue(filter.fillFavoriteFlags(posts()).get(0).getMyFav());
        activity.findViewById(R.id.item_action_love).performClick();
        ContentServerRule.await(() -> filter.isLoved(post));
        // One tap on like raises the stored count from 0 to 1.
        assertEquals(1, posts().get(0).getLove());
        // the like keeps the favourite, so the next tap removes it
        activity.findViewById(R.id.item_action_fav).performClick();
        idle();
        assertTrue(favourites(bob).isEmpty());
        assertFalse(filter.fillFavoriteFlags(posts()).get(0).getMyFav());
    }

    @Test
    public void aNewCommentShowsAfterAPartlyFilledLastPage() {
        User fay = signUp("fay");
        post = post(fay, 0, "the post");
        // Creates 31 comments, so the last page the screen loaded is only partly full.
        for (int i = 0; i < 31; i++) {
            comment(post, fay, "c" + i);
        }
        CommentActivity activity = open();
        IRecyclerView list = activity.findViewById(R.id.irc);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 31);
        ((EditText) activity.findViewById(R.id.comment_content)).setText("new");
        activity.findViewById(R.id.comment_commit).performClick();
        // The new comment must be appended after the 31 loaded rows, at position 31, giving 32
        // rows.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 32);
        idle();
        // Counted again after idle() so that a late reload adding a duplicate row would show up
        // here.
        assertEquals(32, list.getAdapter().getItemCount());
        assertEquals("new", ((TextView) row(list, 31).findViewById(R.id.content_comment)).getText().toString());
    }

    @Test
    public void aRecycledCommentRowShowsNoAvatarForAUserWithout() throws Exception {
        User pic = withAvatar(signUp("pic"));
        post = post(pic, 0, "the post");
        comment(post, pic, "with");
        comment(post, signUp("pia"), "without");
        IRecyclerView list = open().findViewById(R.id.irc);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        // Takes the holder that shows the avatar and, once its image is loaded, rebinds it to the
        // avatar-less comment. A reused row must clear the old picture instead of keeping it.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, 0));
        ImageView avatar = holder.itemView.findViewById(R.id.user_icon);
        ContentServerRule.await(() -> avatar.getDrawable() != null);
        list.getAdapter().bindViewHolder(holder, 1);
        assertNull(avatar.getDrawable());
    }

    @Test
    public void tappingTheAvatarOpensTheSignedInUsersProfile() {
        post = post(signUp("eve"), 0, "the post");
        CommentActivity activity = open();
        // The avatar opens a profile; its intent is replayed into a real PersonalActivity to check
        // which user that profile shows.
        activity.findViewById(R.id.user_logo).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, profile).setup().get();
        assertEquals("nick eve", ((TextView) personal.findViewById(R.id.personl_name)).getText().toString());
    }

    @Test
    public void aGuestsCommentIsSentOnceTheyHaveLoggedIn() {
        post = post(signUp("dee"), 0, "the post");
        // With no current user the screen treats the reader as a guest.
        BmobUser.logOut();
        CommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.comment_content)).setText("hi");
        activity.findViewById(R.id.comment_commit).performClick();
        // Submitting as a guest starts a login screen for a result instead of sending.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The login screen is run for real with the seeded account, and the test waits until it
        // finishes itself.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_user_edit)).setText("dee");
        ((EditText) loginActivity.findViewById(R.id.login_passwd_edit)).setText("pw");
        loginActivity.findViewById(R.id.login).performClick();
        ContentServerRule.await(loginActivity::isFinishing);
        ShadowActivity result = shadowOf(loginActivity);
        // Hands the login result back to CommentActivity as the framework would. This is what
        // makes the held comment go out.
        shadowOf(activity).receiveResult(login.intent, result.getResultCode(), result.getResultIntent());
        ContentServerRule.await(() -> related().size() == 1);
        assertEquals("hi", related().get(0).getCommentContent());
        idle();
        // The sent comment also appears in the list, as its only row.
        assertEquals(1, ((IRecyclerView) activity.findViewById(R.id.irc)).getAdapter().getItemCount());
    }

    @Test
    public void aGuestIsSentToLogInToCommentAndToRegisterToLikeOrFavourite() {
        post = post(signUp("cat"), 0, "the post");
        BmobUser.logOut();
        CommentActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        ((EditText) activity.findViewById(R.id.comment_content)).setText("hi");
        activity.findViewById(R.id.comment_commit).performClick();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Commenting as a guest asks for login with request code 1.
        assertEquals(1, login.requestCode);
        activity.findViewById(R.id.item_action_love).performClick();
        // Liking as a guest starts RegisterActivity as a plain start, not for a result.
        assertEquals(RegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.item_action_fav).performClick();
        assertEquals(2, shadow.getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.user_logo).performClick();
        assertEquals(4, shadow.getNextStartedActivityForResult().requestCode);
        idle();
        // None of the guest taps wrote anything: no comment and no like.
        assertTrue(related().isEmpty());
        assertEquals(0, posts().get(0).getLove());
    }
}
