package com.renvovio.bbc.push;

import android.content.Context;
import android.content.Intent;

import com.renvovio.bbc.main.splash.LaunchActivity;
import com.renvovio.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Opens the app from a tapped Xiaomi notification: the launch screen, marked as coming from the
 * push server, with the message's content.
 */
public class PushClickListener implements PushManager.NotificationClickListener {

    @Override
    public void onNotificationClick(Context context, MiPushMessage message) {
        // Set before startActivity, so the flag is already true when the launch screen starts.
        PushHelper.getInstance().setFromPush(true);
        Intent intent = new Intent();
        intent.setClass(context, LaunchActivity.class);
        intent.putExtra(LaunchActivity.EXTRA_PUSH_IS_FROM_SERVER, true);
        intent.putExtra(LaunchActivity.EXTRA_PUSH_ORIGINAL_MSG, message.getContent());
        // Needed because the context given here may not be an Activity. Starting an activity from
        // such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
