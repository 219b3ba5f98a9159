/*
 * Base for the found-tab tests. Before each test it initializes Bmob, clears the ContentFilter
 * singleton through reflection and logs out. Its static helpers write users, avatars, posts,
 * comments and relations through Bmob SDK calls and drain the main looper after each, so the
 * callbacks have run before the helper returns; the query helpers collect their results the same
 * way.
 */
package com.evvevio.bmob;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvevio.bmob.bean.Comment;
import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.evvevio.bmob.imagecache.ContentFilter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Shared set-up for the found-tab tests: a fresh Bmob store and fav table per test, and seeding
 * through the Bmob stand-in the way the app's own code writes.
 */
public abstract class FoundTestSupport {

    @Before
    public void freshStore() throws Exception {
        Bmob.initialize(RuntimeEnvironment.getApplication(), "test");
        // Clears the ContentFilter singleton, so no cached state carries over from one test to the
        // next. The field name must match the one the class declares.
        java.lang.reflect.Field f = ContentFilter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Logout comes after initialize, so each test starts with no current user.
        BmobUser.logOut();
    }

    /**
     * Runs all queued main-looper tasks, including Bmob callbacks, so a helper's calls have
     * finished before their results are read.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up (and so logs in) a user. */
    protected static User signUp(String name) {
        User user = new User();
        user.setUsername(name);
        user.setPassword("pw");
        user.setNickName("nick " + name);
        // Signing up also logs the user in, so getCurrentUser returns them. Every user gets the
        // password "pw", which the login test relies on.
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User u, BmobException e) {
            }
        });
        idle();
        return BmobUser.getCurrentUser(User.class);
    }

    /** Gives the user an avatar: a small PNG file. */
    protected static User withAvatar(User user) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), user.getUsername() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        user.setAvatar(new BmobFile(file.getName(), "", "file://" + file.getAbsolutePath()));
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        idle();
        return user;
    }

    /**
     * Title and jump url are derived from the content: content "x" gives the title "title x". Each
     * image string becomes a BmobFile whose name and url are both that string; with no images, the
     * field is left unset.
     */
    protected static QiangYu post(User author, int type, String content, String... images) {
        QiangYu post = new QiangYu();
        post.setAuthor(author);
        post.setType(type);
        post.setContent(content);
        post.setTitle("title " + content);
        post.setJumpUrl("http://example.org/" + content);
        if (images.length > 0) {
            List<BmobFile> files = new ArrayList<>();
            for (String url : images) {
                files.add(new BmobFile(url, "", url));
            }
            post.setContentfigureurl(files);
        }
        post.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        idle();
        // the feed asks for posts created before the moment of its request
        try {
            // Keeps consecutive posts' creation times at least 2 ms apart.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        return post;
    }

    protected static Comment comment(QiangYu post, User user, String text) {
        Comment comment = new Comment();
        comment.setUser(user);
        comment.setCommentContent(text);
        comment.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        // The comment is saved first. The post's relation is then changed through a new QiangYu
        // that holds only that relation, addressed by the post's object id.
        BmobRelation relation = new BmobRelation();
        relation.add(comment);
        QiangYu change = new QiangYu();
        change.setRelation(relation);
        change.update(post.getObjectId(), new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        // One idle drains both the save and the update.
        idle();
        return comment;
    }

    protected static List<QiangYu> posts() {
        List<QiangYu> out = new ArrayList<>();
        BmobQuery<QiangYu> query = new BmobQuery<>();
        // At most 100 posts, oldest first.
        query.setLimit(100);
        query.order("createdAt");
        query.findObjects(new FindListener<QiangYu>() {
            @Override
            public void done(List<QiangYu> list, BmobException e) {
                out.addAll(list);
            }
        });
        idle();
        return out;
    }

    protected static List<QiangYu> favourites(User user) {
        List<QiangYu> out = new ArrayList<>();
        BmobQuery<QiangYu> query = new BmobQuery<>();
        // Finds the posts in the user's favorite relation.
        query.addWhereRelatedTo("favorite", new BmobPointer(user));
        query.findObjects(new FindListener<QiangYu>() {
            @Override
            public void done(List<QiangYu> list, BmobException e) {
                out.addAll(list);
            }
        });
        idle();
        return out;
    }

    /** The row at position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row; otherwise a row off screen has no
        // view holder.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
