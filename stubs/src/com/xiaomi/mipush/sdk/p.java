// Stand-in for the Xiaomi push SDK's receiver base (PushMessageReceiver, under its obfuscated name):
// no push service here; a broadcast to the receiver carries the message or command result.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

/**
 * Hands each push broadcast to its callback: ERROR with extra permissions to a(Context, String[]);
 * an intent with extra command to b(Context, k) for "register" and then a(Context, k); a message
 * (extras content, alias, topic) to c (MESSAGE_ARRIVED), b (extra notified:
 * a tapped notification) or a (pass-through).
 */
public abstract class p extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    /** A pass-through message. */
    public void a(Context context, l message) {
    }

    /** A tapped notification. */
    public void b(Context context, l message) {
    }

    /** An arrived notification. */
    public void c(Context context, l message) {
    }

    /** The result of a command. */
    public void a(Context context, k message) {
    }

    /** The result of the registration. */
    public void b(Context context, k message) {
    }

    /** The permissions the SDK needs. */
    public void a(Context context, String[] permissions) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ERROR.equals(action)) {
            a(context, intent.getStringArrayExtra("permissions"));
        } else if (intent.hasExtra("command")) {
            String[] args = intent.getStringArrayExtra("command_arguments");
            k command = new k(intent.getStringExtra("command"), args == null ? null : Arrays.asList(args),
                    intent.getLongExtra("result_code", 0), intent.getStringExtra("reason"));
            if ("register".equals(command.a())) {
                b(context, command);
            }
            a(context, command);
        } else {
            l message = new l(intent.getStringExtra("content"), intent.getStringExtra("alias"),
                    intent.getStringExtra("topic"));
            if (ACTION_ARRIVED.equals(action)) {
                c(context, message);
            } else if (intent.getBooleanExtra("notified", false)) {
                b(context, message);
            } else {
                a(context, message);
            }
        }
    }
}
