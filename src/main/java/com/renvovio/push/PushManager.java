/*
 * Process-wide holder for one notification-click listener and a push preference store. The
 * instance is created on the first getInstance() call through the holder class, so it is built
 * once and thread-safely by class initialization.
 */
package com.renvovio.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class PushManager {

    private PushPreferences preferences = null;

    private PushManager() {
        preferences = new PushPreferences();
    }

    private static class SingletonHolder {
        /**
         * Building the instance also creates PushPreferences, which needs BaseApplication's
         * context to be available by then.
         */
        private static PushManager instance = new PushManager();
    }

    public static PushManager getInstance() {
        return SingletonHolder.instance;
    }

    private NotificationClickListener listener = null;

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setListener(NotificationClickListener l) {
        listener = l;
    }

    public NotificationClickListener getListener() {
        return listener;
    }

    public interface NotificationClickListener {

        /**
         * 点击通知监听器
         *
         * @param message 小米推送消息
         */
        void onNotificationClick(Context context, MiPushMessage message);
    }
}
