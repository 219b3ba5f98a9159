/*
 * Declares the network operations an update flow needs: a file download with progress callbacks,
 * and GET and POST requests answered through ResponseCallback. It extends Serializable so an
 * implementation can be stored inside the Serializable UpdateInfo.
 */
package com.evvevio.update;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * 下载更新和检测更新监听器的定义
 */
public interface UpdateService extends Serializable {

    /**
     * Progress and the finished File come back through listener rather than a return value.
     */
    void download(String url, String path, String fileName, UpdateProgressListener listener);

    void post(final String url, Map<String, String> params, final ResponseCallback listener);

    void get(String url, Map<String, String> params, final ResponseCallback listener);

    /**
     * 请求数据回调
     */
    interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(String error_msg);
    }

    /**
     * 下载更新监听器
     */
    public interface UpdateProgressListener {

        void onStart();
        void onProgress(float rate, long total);
        void onFinish(File apkFile);
        /**
         * Reports a failure message in place of onFinish.
         */
        void onError(String msg);
    }
}
