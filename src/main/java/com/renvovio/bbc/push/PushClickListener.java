package com.renvovio.bbc.push;

import android.content.Context;
import android.content.Intent;

import com.renvovio.push.PushManager;
import com.xiaomi.mipush.sdk.l;

/**
 * Opens the app from a tapped Xiaomi notification: the launch screen, marked as coming from the
 * push server, with the message's content.
 */
public class PushClickListener implements PushManager.NotificationClickListener {

    @Override
    public void onNotificationClick(Context context, l message) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.renvovio.bbc.main.splash.LaunchActivity");
        intent.putExtra("extra_push_is_from_server", true);
        intent.putExtra("extra_push_original_msg", message.c());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
