/*
 * Drives one update round, leaving network work to the service and parsing and reporting to the
 * parser; a check must succeed and set updateInfo before startUpdate can run.
 */
package com.evvevio.update;

import java.io.File;

/**
 * Runs one update: reads the update JSON at checkUrl through the UpdateService, has the
 * UpdateParser parse it, and when UpdateInfo says an update is needed, downloads the new apk
 * through the same service, telling the parser how it went.
 */
public class UpdateHelper {

    private final String checkUrl;
    private final String apkDir;
    private final UpdateService service;
    private final UpdateParser parser;
    private UpdateInfo updateInfo;

    public UpdateHelper(String checkUrl, String apkDir, UpdateService service, UpdateParser parser) {
        this.checkUrl = checkUrl;
        this.apkDir = apkDir;
        this.service = service;
        this.parser = parser;
    }

    public void check() {
        parser.onStart();
        service.get(checkUrl, null, new UpdateService.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                updateInfo = parser.parseUpdateInfo(response);
                updateInfo.setListener(service);
                // After onStart, a check ends in one parser call: onUpdate, onFinish when no
                // update is needed, or onError when the request fails.
                if (updateInfo.isNeedUpdate()) {
                    // Passing this helper gives the parser's side the object whose startUpdate
                    // begins the download.
                    parser.onUpdate(updateInfo, UpdateHelper.this);
                } else {
                    parser.onFinish();
                }
            }

            @Override
            public void onFailure(String error_msg) {
                parser.onError(error_msg);
            }
        });
    }

    public void startUpdate() {
        // Uses the updateInfo from the last successful check; its downloading flag stays true
        // until the download finishes or fails.
        updateInfo.setDownloading(true);
        // The apk is always saved as update.apk in apkDir.
        service.download(updateInfo.getApkFileUrl(), apkDir, "update.apk", new UpdateService.UpdateProgressListener() {
            // Start and progress events are ignored, so the parser hears nothing until onFinish or
            // onError.
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float rate, long total) {
            }

            @Override
            public void onFinish(File apkFile) {
                updateInfo.setDownloading(false);
                updateInfo.setApkPath(apkFile.getPath());
                parser.onFinish();
            }

            @Override
            public void onError(String msg) {
                updateInfo.setDownloading(false);
                parser.onError(msg);
            }
        });
    }
}
