package com.renvovio.bbc.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.evvevio.update.UpdateHelper;
import com.evvevio.update.UpdateInfo;
import com.evvevio.update.UpdateParser;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** App update: the update JSON is read, UpdateInfo decides, the new apk is downloaded to a file. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Records what the helper told it. */
    static class Parser extends UpdateParser {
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

    private static UpdateInfo parse(String json) {
        return new Parser().parseUpdateInfo(json);
    }

    @Test
    public void newerVersionIsDownloadedToAFile() throws Exception {
        Parser parser = new Parser();
        new UpdateHelper("http://update.renvovio.example/update.json", null, new UpdateDownloader(), parser).check();
        ContentServerRule.await(() -> parser.finished || parser.error != null);
        assertEquals(null, parser.error);
        assertEquals("2", parser.info.getNewVersion());
        assertEquals("http://update.renvovio.example/apk?version=2", parser.info.getApkFileUrl());
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        assertEquals(apk.getPath(), parser.info.getApkPath());
        assertEquals("PK-stand-in-apk-version-2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Uri shared = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.renvovio.bbc.update.provider", apk);
        assertEquals("content://com.renvovio.bbc.update.provider/download/update.apk", shared.toString());
    }

    @Test
    public void missingUpdateJsonMeansNoUpdate() {
        Parser parser = new Parser();
        new UpdateHelper("http://update.renvovio.example/none.json", null, new UpdateDownloader(), parser).check();
        ContentServerRule.await(() -> parser.finished || parser.error != null);
        assertFalse(parser.info.isNeedUpdate());
        assertEquals(null, parser.info.getApkPath());
    }

    @Test
    public void updateIsNeededOnlyForYesAndANewerVersionWithANetwork() {
        assertTrue(parse("{\"update\":\"Yes\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"Yes\",\"new_version\":\"1\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"No\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"update\":\"Maybe\",\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("{\"new_version\":\"2\"}").isNeedUpdate());
        assertFalse(parse("not json").isNeedUpdate());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(parse("{\"update\":\"Yes\",\"new_version\":\"2\"}").isNeedUpdate());
    }
}
