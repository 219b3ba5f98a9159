// Stand-in for the Xiaomi push SDK's receiver base (PushMessageReceiver):
// no push service here; a broadcast to the receiver carries the message or command result.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * Hands each push broadcast to its callback: ERROR with extra permissions to onRequirePermissions;
 * an intent with extra command to onReceiveRegisterResult for "register" and then onCommandResult;
 * a message (extras content, alias, topic) to onNotificationMessageArrived (MESSAGE_ARRIVED),
 * onNotificationMessageClicked (extra notified: a tapped notification) or
 * onReceivePassThroughMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    /** A pass-through message. */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /** A tapped notification. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    /** An arrived notification. */
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /** The result of a command. */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    /** The result of the registration. */
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** The permissions the SDK needs. */
    public void onRequirePermissions(Context context, String[] permissions) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action)) {
            onRequirePermissions(context, intent.getStringArrayExtra("permissions"));
        } else if (intent.hasExtra("command")) {
            String[] args = intent.getStringArrayExtra("command_arguments");
            MiPushCommandMessage command = new MiPushCommandMessage(intent.getStringExtra("command"),
                    args == null ? null : Arrays.asList(args), intent.getLongExtra("result_code", 0),
                    intent.getStringExtra("reason"));
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else {
            MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"),
                    intent.getStringExtra("alias"), intent.getStringExtra("topic"));
            if (ACTION_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, message);
            } else if (intent.getBooleanExtra("notified", false)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }
}
