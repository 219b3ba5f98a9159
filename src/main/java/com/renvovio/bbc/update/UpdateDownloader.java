/*
 * Carries out the update service's network calls with OkHttp. It downloads the update package into
 * a fixed file in app-private storage with progress callbacks, and it sends plain GET and form
 * POST requests whose body text goes to a callback. Each call builds a new client with the
 * ApiServiceFactory.CONTENT_HOST interceptor and runs asynchronously. Listener and callback
 * methods after onStart therefore run on OkHttp's background threads. download ignores its apkDir
 * and apkFileName arguments and always writes update.apk in the files directory.
 */
package com.renvovio.bbc.update;

import android.util.Log;

import com.base.common.BaseApplication;
import com.evvevio.update.UpdateService;
import com.g.net.ApiServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateDownloader implements UpdateService {

    private static final String TAG = "a";

    private File createApkFile() {
        File file;
        String fileName = "update.apk";
        // The app's private files, which no other app can write, so the package cannot be
        // replaced before it is installed.
        String filePath = BaseApplication.getContext().getFilesDir().getPath();
        file = new File(filePath, fileName);
        // Any earlier package is deleted, so each download starts from an empty file. If the file
        // cannot be created, the method returns null.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void download(String downloadURL, String apkDir, String apkFileName, final UpdateProgressListener listener) {
        // onStart runs on the caller's thread before the request is queued.
        listener.onStart();

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiServiceFactory.CONTENT_HOST).build();
        Request request = new Request.Builder().url(downloadURL).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.toString());
                // Connection errors, timeouts and cancellation land here, and the listener
                // receives a fixed message rather than the exception.
                listener.onError("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "onResponse: " + response.toString());

                // An error status is not the update: its body is not written as the package.
                if (!response.isSuccessful() || response.body() == null) {
                    // Closing the response frees its connection, since the body is not read on
                    // this path.
                    response.close();
                    listener.onError("网络异常");
                    return;
                }

                File apkFile = null;

                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // OkHttp reports -1 when the server sends no length. Otherwise this is the
                    // byte count used as the denominator for progress.
                    long total = response.body().contentLength();
                    Log.d(TAG, "total:" + total);
                    if (is != null) {
                        int len;
                        int process = 0;
                        byte[] buf = new byte[2048];

                        // The file is created only once a successful body stream is at hand. A
                        // failed request or error status therefore leaves any earlier update.apk
                        // untouched.
                        apkFile = createApkFile();
                        fos = new FileOutputStream(apkFile);
                        // Each pass reads up to 2048 bytes, and only the len bytes actually read
                        // are written.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            process += len;
                            Log.d(TAG, "process:" + (float) process * 1.0 / total);

                            // Progress is the bytes so far over the total. For example, 4096 of
                            // 16384 bytes reports 0.25, with total passed alongside.
                            listener.onProgress((float) (process * 1.0 / total), total);
                        }
                    }
                    fos.flush();
                    // onFinish receives the file after flushing but before the stream is closed.
                    listener.onFinish(apkFile);
                    Log.d(TAG, "下载完成");
                    if (fos != null) {
                        fos.close();
                    }

                } catch (Exception e) {
                    // Any exception, including a failure to open the file, sends its text to the
                    // listener, and a partly written file stays on disk.
                    listener.onError(e.toString());
                    Log.d("SettingPresenter", e.toString());
                } finally {
                    // Both streams are closed on every path. Closing fos again after success has
                    // no effect, and close errors are ignored.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    @Override
    public void get(String url, Map<String, String> querys, final ResponseCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiServiceFactory.CONTENT_HOST).build();
        // HttpUrl.get throws for a malformed URL on the caller's thread, before anything is
        // queued.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (querys != null) {
            for (Map.Entry<String, String> query : querys.entrySet()) {
                // Each map entry becomes one encoded query parameter; a null map sends the URL as
                // given.
                httpUrl.addQueryParameter(query.getKey(), query.getValue());
            }
        }
        Request request = new Request.Builder().url(httpUrl.build()).get().build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback gets an empty string, and the exception is not passed on.
                callback.onFailure("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.toString());
                // Every response, whatever its status, hands its whole body text to onSuccess.
                callback.onSuccess(response.body().string());
            }
        });
    }

    @Override
    public void post(String url, Map<String, String> query, final ResponseCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiServiceFactory.CONTENT_HOST).build();
        FormBody.Builder form = new FormBody.Builder();
        if (query != null) {
            for (Map.Entry<String, String> param : query.entrySet()) {
                // The entries are sent as a form-encoded body; a null map sends an empty form.
                form.add(param.getKey(), param.getValue());
            }
        }
        FormBody formBody = form.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                callback.onFailure("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As with GET, the full body text goes to onSuccess regardless of the status code.
                callback.onSuccess(response.body().string());
            }
        });
    }
}
