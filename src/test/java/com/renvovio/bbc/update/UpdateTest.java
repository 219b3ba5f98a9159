/*
 * Tests for the update flow: UpdateHelper.check fetches the update JSON with UpdateDownloader and
 * hands it to a recording UpdateParser. On a newer version it downloads the apk to update.apk in
 * the app's files dir. URLs under update.renvovio.example are answered by the local content
 * server, and the last test calls parseUpdateInfo alone to check when an update is needed.
 */
package com.renvovio.bbc.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.evvevio.update.UpdateHelper;
import com.evvevio.update.UpdateInfo;
import com.evvevio.update.UpdateParser;
import com.evvevio.update.UpdateService;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** App update: the update JSON is read, UpdateInfo decides, the new apk is downloaded to a file. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Records what the helper told it. */
    static class Parser extends UpdateParser {
        /**
         * These are volatile so that values set by callbacks on other threads are seen by the
         * await condition polled on the test thread.
         */
        volatile UpdateInfo info;
        volatile boolean finished;
        volatile String error;

        @Override
        protected UpdateInfo parseUpdateInfo(String json) {
            info = super.parseUpdateInfo(json);
            return info;
        }

        @Override
        protected void onFinish() {
            finished = true;
        }

        @Override
        protected void onError(String msg) {
            error = msg;
        }
    }

    /**
     * Parses with a fresh Parser, with no helper and no network call.
     */
    private static UpdateInfo parse(String json) {
        return new Parser().parseUpdateInfo(json);
    }

    @Test
    public void newerVersionIsDownloadedToAFile() throws Exception {
        Parser parser = new Parser();
        new UpdateHelper("http://update.renvovio.example/update.json", null, new UpdateDownloader(), parser).check();
        // Waits for either outcome; error is checked for null first so that a failure shows its
        // message.
        ContentServerRule.await(() -> parser.finished || parser.error != null);
        assertEquals(null, parser.error);
        assertEquals("2", parser.info.getNewVersion());
        assertEquals("http://update.renvovio.example/apk?version=2", parser.info.getApkFileUrl());
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
        assertEquals(apk.getPath(), parser.info.getApkPath());
        assertEquals("PK-stand-in-apk-version-2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The provider authority maps the files dir to the files segment, so update.apk is shared
        // as files/update.apk.
        Uri shared = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.renvovio.bbc.update.provider", apk);
        assertEquals("content://com.renvovio.bbc.update.provider/files/update.apk", shared.toString());
    }

    @Test
    public void missingUpdateJsonMeansNoUpdateAndAMissingApkNoDownload() {
        Parser parser = new Parser();
        // none.json does not exist on the server, yet the parser still gets info, which needs no
        // update and has no apk path.
        new UpdateHelper("http://update.renvovio.example/none.json", null, new UpdateDownloader(), parser).check();
        ContentServerRule.await(() -> parser.finished || parser.error != null);
        assertFalse(parser.info.isNeedUpdate());
        assertEquals(null, parser.info.getApkPath());

        Parser noApk = new Parser() {
            @Override
            protected UpdateInfo parseUpdateInfo(String json) {
                // The served update JSON with the apk URL changed to version 3, which the server
                // does not have, so the download fails with the 网络异常 error and the path stays
                // null.
                return super.parseUpdateInfo(json).setApkFileUrl("http://update.renvovio.example/apk?version=3");
            }
        };
        new UpdateHelper("http://update.renvovio.example/update.json", null, new UpdateDownloader(), noApk).check();
        ContentServerRule.await(() -> noApk.finished || noApk.error != null);
        assertEquals("网络异常", noApk.error);
        assertEquals(null, noApk.info.getApkPath());
    }

    @Test
    public void getAndPostSendTheirParameters() {
        Map<String, String> version = Collections.singletonMap("version", "2");
        List<String> answers = new CopyOnWriteArrayList<>();
        // The callbacks add to a thread-safe list whose size the await condition reads.
        UpdateService.ResponseCallback record = new UpdateService.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String error_msg) {
                answers.add("failed");
            }
        };
        // Both GET and POST with version=2 must get the version 2 apk body, so each passes its
        // parameters on.
        new UpdateDownloader().get("http://update.renvovio.example/apk", version, record);
        ContentServerRule.await(() -> answers.size() == 1);
        assertEquals("PK-stand-in-apk-version-2", answers.get(0));
        new UpdateDownloader().post("http://update.renvovio.example/apk", version, record);
        ContentServerRule.await(() -> answers.size() == 2);
        assertEquals("PK-stand-in-apk-version-2", answers.get(1));
    }

    @Test
    public void updateIsNeededOnlyForYesAndANewerVersionWithANetwork() {
        // Only update Yes with new_version 2 counts: version 1, the answers No and Maybe, a
        // missing update field and unparsable input all give false.
        assertTrue(parse("{\"update\":\"Yes\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"Yes\",\"new_version\":\"1\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"No\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"Maybe\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("not json").isNeedUpdate());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same JSON gives false, so connectivity takes part in the
        // decision.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(parse("{\"update\":\"Yes\",\"new_version\":\"2\"}").isNeedUpdate());
    }
}
