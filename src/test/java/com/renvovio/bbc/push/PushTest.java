/*
 * Tests that send push broadcasts to the app's own package, idle the main looper so that receivers
 * and posted work finish, and then read the next activity started by the application or by an
 * activity. Baidu intents carry custom_content JSON whose key_type picks the page (0 article, 1
 * data detail, 2 web view) and whose key_id gives its id or URL. Xiaomi intents go to
 * MiMessageReceiver and, for tapped notifications, to the PushClickListener on the PushManager
 * singleton, which those tests reset to null at their end.
 */
package com.renvovio.bbc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.base.common.activity.X5WebViewActivity;
import com.renvovio.bbc.ActicleDetailActivity;
import com.renvovio.bbc.MainActivity;
import com.renvovio.bbc.R;
import com.renvovio.bbc.greendao.NotificationRecord;
import com.renvovio.bbc.greendao.NotificationStore;
import com.renvovio.bbc.main.detail.DataDetailActivity;
import com.renvovio.bbc.main.setting.MessageActivity;
import com.renvovio.bbc.main.splash.LaunchActivity;
import com.renvovio.push.PushManager;
import com.renvovio.push.ResourceIds;
import com.renvovio.push.mipush.MiMessageReceiver;
import com.renvovio.push.mipush.MiPushManager;
import com.renvovio.push.mipush.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Push arrival and taps (Baidu and Xiaomi), the message list, the SDK's permission request. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The content extra is the title plus " text", so "Page news" becomes "Page news text", the
     * description the message row shows later; setPackage keeps delivery within the app.
     */
    private Intent baidu(String action, String title, String custom) {
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra("notification_title", title)
                .putExtra("notification_content", title + " text")
                .putExtra("custom_content", custom);
    }

    /**
     * Sends a click broadcast, runs the looper so the receiver has acted, and pops the intent it
     * started from the application shadow, or null if it started none.
     */
    private Intent clicked(String custom) {
        app.sendBroadcast(baidu(PushMessageReceiver.ACTION_CLICK, "Title", custom));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void arrivalIsStoredAndListedAndItsTapOpensThePage() {
        // The method extra marks an arrival. The receiver stores it, and the size of 1 expects the
        // store to be empty at the start of the test.
        app.sendBroadcast(baidu(PushMessageReceiver.ACTION_RECEIVE, "Page news",
                "{\"key_type\":\"2\",\"key_id\":\"http://news.example/page\"}")
                .putExtra("method", "method_notification_arrived"));
        shadowOf(Looper.getMainLooper()).idle();
        List<NotificationRecord> records = new NotificationStore(app).queryAll();
        assertEquals(1, records.size());
        assertEquals("2", records.get(0).getKeyType());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand at a fixed 1080 by 1920 makes the list create its rows
        // now, so child 0 is the stored record.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Page news", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Page news text", ((TextView) row.findViewById(R.id.description)).getText().toString());
        // The stored key_type 2 makes the row open the web view with key_id as extra_url, just as
        // a tapped notification does.
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/page", page.getStringExtra("extra_url"));
    }

    @Test
    public void tapOpensThePageItsKeyTypeNames() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver rather than an
        // activity; the notification title travels as acticle_title.
        Intent article = clicked("{\"key_type\":\"0\",\"key_id\":\"1001\"}");
        assertEquals(ActicleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("acticle_id"));
        assertEquals("Title", article.getStringExtra("acticle_title"));
        assertTrue((article.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent data = clicked("{\"key_type\":\"1\",\"key_id\":\"3001\"}");
        assertEquals(DataDetailActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("3001", data.getStringExtra("bbc_id"));

        Intent web = clicked("{\"key_type\":\"2\",\"key_id\":\"http://news.example/x\"}");
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/x", web.getStringExtra("extra_url"));
    }

    @Test
    public void tapWithUnknownOrMissingTypeOpensNothing() {
        // An unknown type, a missing type and unparsable JSON each start nothing, so clicked
        // returns null.
        assertNull(clicked("{\"key_type\":\"7\",\"key_id\":\"1\"}"));
        assertNull(clicked("{\"key_id\":\"1\"}"));
        assertNull(clicked("not json"));
    }

    @Test
    public void xiaomiTapGoesToTheListenerWhichOpensTheLaunchScreen() {
        PushManager.getInstance().setListener(new PushClickListener());
        // notified true marks a tapped notification: the listener gets it and starts the launch
        // screen with the raw content and the from-server flag.
        app.sendBroadcast(new Intent(MiMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("content", "{\"key_type\":\"0\"}").putExtra("notified", true));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("com.renvovio.bbc.main.splash.LaunchActivity", launch.getComponent().getClassName());
        assertTrue(launch.getBooleanExtra("extra_push_is_from_server", false));
        assertEquals("{\"key_type\":\"0\"}", launch.getStringExtra("extra_push_original_msg"));
        PushManager.getInstance().setListener(null);
    }

    @Test
    public void xiaomiTapEndsOnThePageItsContentNamesOverTheMainScreen() {
        // No ContentServerRule runs in this class, so screens that fetch content are pointed at
        // loopback port 9; the property is cleared afterwards.
        System.setProperty("bbc.content.host", "http://127.0.0.1:9");
        PushManager.getInstance().setListener(new PushClickListener());
        // Each row holds the key_type, the key_id, the extra the page reads key_id from, and the
        // page class expected on top of the main screen.
        String[][] pages = {{"0", "1001", "acticle_id", ActicleDetailActivity.class.getName()},
                {"1", "3001", "bbc_id", DataDetailActivity.class.getName()},
                {"2", "http://news.example/x", "extra_url", X5WebViewActivity.class.getName()}};
        for (String[] page : pages) {
            app.sendBroadcast(new Intent(MiMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName()).putExtra("notified", true)
                    .putExtra("content", "{\"key_type\":\"" + page[0] + "\",\"key_id\":\"" + page[1] + "\"}"));
            shadowOf(Looper.getMainLooper()).idle();
            // The chain is followed one step at a time. The listener's intent builds
            // LaunchActivity, skip starts MainActivity with the push data, and MainActivity starts
            // the page. For {"1", "3001"} that page is DataDetailActivity with bbc_id 3001.
            LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            splash.findViewById(R.id.skip).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(page[3], opened.getComponent().getClassName());
            assertEquals(page[1], opened.getStringExtra(page[2]));
        }
        PushManager.getInstance().setListener(null);
        System.clearProperty("bbc.content.host");
    }

    @Test
    public void xiaomiPassThroughMessageReachesNoListener() {
        PushManager.getInstance().setListener(new PushClickListener());
        // Without notified the message is a pass-through, so the listener is not reached and
        // nothing starts.
        app.sendBroadcast(new Intent(MiMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName()).putExtra("content", "hi"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        PushManager.getInstance().setListener(null);
    }

    @Test
    public void xiaomiCommandResultsAreLoggedWithTheirTexts() {
        // The push module looks up its texts through ResourceIds, so those ids must equal the
        // app's R.string ids for the log lines below to carry the app's wording.
        assertEquals(ResourceIds.StringIds.set_alias_success, R.string.set_alias_success);
        assertEquals(ResourceIds.StringIds.register_success, R.string.register_success);
        app.sendBroadcast(new Intent(MiMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("command", "register").putExtra("command_arguments", new String[]{"reg-1"}));
        app.sendBroadcast(new Intent(MiMessageReceiver.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("command", "set-alias").putExtra("command_arguments", new String[]{"bob"}));
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder log = new StringBuilder();
        // ShadowLog keeps Log calls per tag, so only MiMessageReceiver's lines are searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiMessageReceiver")) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString().contains("reg-1---->Push registration succeeded"));
        assertTrue(log.toString().contains("Alias set: bob"));
    }

    @Test
    public void miPushRegistersInTheAppsMainProcess() {
        // The first MiPushClient log entry names the package and the app id the client registers
        // with.
        MiPushManager.getInstance().init(app);
        assertEquals("register com.renvovio.bbc as YOUR_MIPUSH_APP_ID",
                ShadowLog.getLogsForTag("MiPushClient").get(0).msg);
    }

    @Test
    public void sdkPermissionsAreAskedFor() {
        String[] wanted = {"android.permission.READ_PHONE_STATE"};
        // onReceive is called directly, so the intent needs no package and no looper run;
        // ACTION_ERROR with a permissions array starts PermissionActivity.
        new MiMessageReceiver().onReceive(app, new Intent(MiMessageReceiver.ACTION_ERROR).putExtra("permissions", wanted));
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(wanted[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // After the grant, a second PermissionActivity built from the same intent finishes during
        // setup, since it has nothing left to request.
        shadowOf(app).grantPermissions(wanted);
        assertTrue(Robolectric.buildActivity(PermissionActivity.class, ask).setup().get().isFinishing());
    }
}
