/*
 * Sets up Mi push for the app through one lazily created singleton. `init` first registers with
 * `MiPushClient`, but only when running in the app's main process. It then routes the SDK's log
 * output to logcat under `TAG`.
 */
package com.renvovio.push.mipush;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushManager {

    public static final String TAG = "a";

    /**
     * The holder idiom creates the instance when `getInstance` first touches this class, and the
     * JVM's class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static MiPushManager INSTANCE = new MiPushManager();
    }

    public static MiPushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MiPushManager() {
    }

    private void  registerPush(Context context) {
        if (isMainProcess(context)) {
            MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    private void initLogger(Context context) {
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }

            // Only the content is logged here. The throwable is not printed.
            @Override
            public void log(String content, Throwable throwable) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(context, newLogger);
    }

    /**
     * Finds the entry for this process's pid and checks that its name equals the package name,
     * which is the default name of an app's main process. It returns false when the service or a
     * matching entry is missing.
     */
    private boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> process_info_list = am
                    .getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();

            for (ActivityManager.RunningAppProcessInfo info : process_info_list) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return  true;
                }
            }
        }

        return false;
    }

    public void init(Context context) {
        registerPush(context);
        initLogger(context);
    }

}
