/*
 * Holds one parsed update check: the remote flag, version, download URL, size, log, digest and raw
 * JSON, plus download and install state flags set later. The setters used by UpdateParser return
 * this, so a whole response can be applied in one chained call. The class is Serializable, and so
 * is the UpdateService stored in listener, so a serialized copy can carry its network interface
 * along.
 */
package com.evvevio.update;

import android.text.TextUtils;

import com.base.common.BaseApplication;
import com.base.common.util.NetworkUtils;
import com.base.common.util.app.AppUtils;

import java.io.Serializable;

/**
 * 用于更新的数据相关实体类
 */
public class UpdateInfo implements Serializable {
    private boolean cancelled;
    /**
     * Exposed through isConstraint; it is parsed from the "constraint" boolean of the response.
     */
    private boolean constraint;
    private boolean downloading;
    private boolean installed; // 本次安装是否安装完成
    private boolean autoInstall; // 自动安装
    private String updateFlag;
    private String md5;
    private String apkFileUrl;
    private String newVersion;
    private String targetSize;
    private String updateLog;
    private String updateTitle;
    private String apkPath;
    private String json; // 远程返回的原始JSON串
    /**
     * UpdateService extends Serializable, so holding it here does not block serializing this
     * object.
     */
    private UpdateService listener; // 网络请求及下载接口

    public boolean isNeedUpdate() {
        // An update is needed only when the flag is exactly "Yes", a network is available, and the
        // installed version code is below newVersion parsed as an int. The checks short-circuit,
        // so parseInt runs only after the earlier ones pass. A non-numeric or null newVersion then
        // throws NumberFormatException. For example, installed 12 with newVersion "13" returns
        // true.
        return !TextUtils.isEmpty(updateFlag) && !"No".equals(updateFlag) && NetworkUtils.isNetworkAvailable(BaseApplication.getContext()) && "Yes".equals(updateFlag) && AppUtils.getVersionCode(BaseApplication.getContext()) < Integer.parseInt(newVersion);
    }

    public UpdateInfo setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateInfo setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateInfo setJson(String json) {
        this.json = json;
        return this;
    }

    public UpdateInfo setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateInfo setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public UpdateInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateInfo setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public UpdateService getListener() {
        return listener;
    }

    public void setListener(UpdateService listener) {
        this.listener = listener;
    }

    public UpdateInfo setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Set after a download completes, so it stays null until then.
     */
    public void setApkPath(String path) {
        this.apkPath = path;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getApkPath() {
        return apkPath;
    }

    /**
     * A plain flag; the code that reads it decides whether installation starts without a prompt.
     */
    public void setAutoInstall(boolean install) {
        autoInstall = install;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
