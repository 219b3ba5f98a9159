package com.evvevio.bmob.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.evvevio.bmob.FoundTestSupport;
import com.evvevio.bmob.R;
import com.evvevio.bmob.bean.User;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.bmob.v3.BmobUser;

/**
 * The profile: a user's own posts, and changing one's own avatar (pick, crop, upload, save).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest extends FoundTestSupport {

    private static PersonalActivity open(User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("key_user", user);
        return Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    @Test
    public void listsOnlyThatUsersPostsAndOffersNoAvatarChangeOnAnothersProfile() {
        User ann = signUp("ann");
        post(ann, 0, "a1");
        // Both kinds of post by this user are listed and the other user's post is not, giving 2
        // rows with "a2", the newer one, first.
        post(ann, 2, "a2");
        post(signUp("bob"), 0, "b1");
        PersonalActivity activity = open(ann);
        IRecyclerView list = activity.findViewById(R.id.irc);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("nick ann", ((TextView) activity.findViewById(R.id.personl_name)).getText().toString());
        assertEquals("a2", ((TextView) row(list, 0).findViewById(R.id.content_text)).getText().toString());
        activity.findViewById(R.id.personal_icon).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onesOwnAvatarIsPickedCroppedUploadedAndSaved() {
        // The opened profile belongs to the user just signed up, so tapping the avatar offers a
        // change.
        PersonalActivity activity = open(signUp("cat"));
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.personal_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.album_pic).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returning a picked image URI makes the activity start the crop step, which uses request
        // code 3.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        // A small 12 by 12 bitmap in the "data" extra serves as the cropped result.
        Bitmap photo = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload and the user update finish asynchronously, so this waits for the URL to be
        // set.
        ContentServerRule.await(() -> BmobUser.getCurrentUser(User.class).getAvatarUrl() != null);
        String url = BmobUser.getCurrentUser(User.class).getAvatarUrl();
        assertTrue(url.startsWith("file://") && new File(url.substring(7)).length() > 0);
    }
}
