/*
 * Seeds a user and three posts, then runs the splash screen and captures it once its text is
 * filled. Next it advances the clock until the splash starts the next activity and replays that
 * intent into MainActivity. Finally it taps each bottom tab in turn, pumps the main looper, and
 * captures every screen through snap.
 */
package com.renvovio.bbc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvevio.bmob.bean.QiangYu;
import com.evvevio.bmob.bean.User;
import com.renvovio.bbc.main.splash.LaunchActivity;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/**
 * Starts the app in Robolectric from LaunchActivity against the content stand-in and writes a PNG
 * of each screen it reaches to target/screens (the README's start command; not part of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void start() throws IOException {
        seedFeed();
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView english = splash.findViewById(R.id.english);
        // The splash fills this text asynchronously, so the capture waits until it is non-empty.
        ContentServerRule.await(() -> english.getText().length() > 0);
        snap(splash, "1-splash");

        // idleFor moves Robolectric's clock 4 seconds forward and runs the delayed work, so the
        // splash has started its next activity by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_bottom_item_view_container);
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            // Keeps draining the main looper for 3 seconds of real time, so asynchronous tab loads
            // that post back to it finish before the capture.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            snap(main, "2-main-tab" + tab);
        }
    }

    /** The found tab's feed lives in the Bmob stand-in's local store: a user and a few posts. */
    private static void seedFeed() {
        User user = new User();
        user.setUsername("reader");
        user.setPassword("reader");
        user.setNickName("Reader");
        user.signUp(new SaveListener<User>() {
            @Override
            public void done(User u, BmobException e) {
            }
        });
        // Drains the looper so the sign-up callback has run and getCurrentUser below returns the
        // new user.
        shadowOf(Looper.getMainLooper()).idle();
        String[] posts = {"Today I learned the word 'resilient'.", "A good BBC story on city cycling.",
                "Listening practice every morning helps."};
        for (int i = 0; i < posts.length; i++) {
            QiangYu post = new QiangYu();
            post.setAuthor(BmobUser.getCurrentUser(User.class));
            // The middle post gets type 2, the kind the feed shows as a link row; the others are
            // type 0.
            post.setType(i == 1 ? 2 : 0);
            post.setTitle(posts[i]);
            post.setContent(posts[i]);
            post.setJumpUrl("http://www.bbc.co.uk/learningenglish");
            post.save(new SaveListener<String>() {
                @Override
                public void done(String id, BmobException e) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * 720 by 1280 pixels equals the configured 360dp by 640dp at xhdpi's 2x density, so the decor
     * view is measured and laid out at the full screen size before drawing.
     */
    private static void snap(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in.
        File dir = new File("target/screens");
        dir.mkdirs();
        // try-with-resources closes the stream even if compressing fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png"));
    }
}
