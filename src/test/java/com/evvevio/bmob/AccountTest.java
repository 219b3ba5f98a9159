/*
 * Robolectric tests of the register and login screens. submit fills the name and password fields,
 * taps the button and drains the main looper; the tests then read the latest toast and the current
 * Bmob user. FoundTestSupport resets the store and the session before each test.
 */
package com.evvevio.bmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evvevio.bmob.bean.User;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.bmob.v3.BmobUser;

/**
 * Register and log in through AccountPresenter and the Bmob stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends FoundTestSupport {

    /**
     * Both screens use the same ids for the name field, the password field and the button.
     */
    private static void submit(Activity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.login_user_edit)).setText(user);
        ((EditText) activity.findViewById(R.id.login_passwd_edit)).setText(password);
        activity.findViewById(R.id.login).performClick();
        idle();
    }

    @Test
    public void registerSignsUpAndInOnceAName() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        submit(activity, "zoe", "secret");
        assertEquals("注册成功~", ShadowToast.getTextOfLatestToast());
        User user = BmobUser.getCurrentUser(User.class);
        assertEquals("zoe", user.getUsername());
        assertEquals("female", user.getSex());
        assertTrue(user.getSessionToken() != null);
        submit(activity, "zoe", "other");
        assertEquals("注册失败~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithTheRightPasswordOnly() {
        signUp("amy");
        BmobUser.logOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A name made only of spaces is refused with its own toast, before any wrong-password
        // case.
        submit(activity, "  ", "pw");
        assertEquals("不能有空项~", ShadowToast.getTextOfLatestToast());
        submit(activity, "amy", "wrong");
        assertEquals("登录失败~", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open and no user logged in.
        assertFalse(activity.isFinishing());
        assertNull(BmobUser.getCurrentUser(User.class));
        submit(activity, "amy", "pw");
        // A successful login finishes the activity, possibly later, so the test waits for
        // isFinishing. The user then carries the nick name that signUp gave it.
        ContentServerRule.await(activity::isFinishing);
        assertEquals("nick amy", BmobUser.getCurrentUser(User.class).getNickName());
    }
}
