/*
 * Turns the raw update-check JSON into an UpdateInfo and offers empty lifecycle hooks for
 * subclasses to override. onUpdate passes control to the updater's startUpdate.
 */
package com.evvevio.update;

import org.json.JSONObject;

public class UpdateParser {


    protected void onStart() {

    }

    /**
     * 进行解析远程更新数据
     *
     * @param jsonObject 远程更新数据json
     * @return 解析后的update data
     */
    protected UpdateInfo parseUpdateInfo(String jsonObject) {
        UpdateInfo info = new UpdateInfo();
        try {
            JSONObject obj = new JSONObject(jsonObject);
            // optString gives an empty string and optBoolean gives false for missing keys, so
            // absent fields do not throw. Keys with other spellings are ignored.
            info.setUpdateFlag(obj.optString("update")).setJson(jsonObject).setNewVersion(obj.optString("new_version")).setApkFileUrl(obj.optString("apk_file_url")).setTargetSize(obj.optString("target_size")).setUpdateLog(obj.optString("update_log")).setConstraint(obj.optBoolean("constraint")).setMd5(obj.optString("new_md5"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    protected void onUpdate(UpdateInfo updateInfo, UpdateHelper updater) {
        updater.startUpdate();
    }

    protected void onFinish() {
    }

    protected void onError(String msg) {
    }
}
