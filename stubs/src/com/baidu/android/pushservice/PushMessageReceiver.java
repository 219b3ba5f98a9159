// Stand-in for the Baidu push SDK's receiver base (com.baidu.android.pushservice): no push service
// here; a broadcast to the receiver carries the message, and onReceive hands it to the callbacks.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Receives the push broadcasts and calls the callback each one names. Action MESSAGE gives
 * onMessage (extras message_string, custom_content); notification.CLICK gives onNotificationClicked
 * (notification_title, notification_content, custom_content); RECEIVE gives the callback named by
 * the extra method (method_bind, method_unbind, method_set_tags, method_del_tags, method_list_tags,
 * method_notification_arrived).
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra("custom_content");
        String title = intent.getStringExtra("notification_title");
        String description = intent.getStringExtra("notification_content");
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message_string"), custom);
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, title, description, custom);
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int error = intent.getIntExtra("error_msg", 0);
            String requestId = intent.getStringExtra("request_id");
            if ("method_bind".equals(method)) {
                onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if ("method_unbind".equals(method)) {
                onUnbind(context, error, requestId);
            } else if ("method_set_tags".equals(method)) {
                onSetTags(context, error, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
            } else if ("method_del_tags".equals(method)) {
                onDelTags(context, error, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
            } else if ("method_list_tags".equals(method)) {
                onListTags(context, error, intent.getStringArrayListExtra("tags"), requestId);
            } else if ("method_notification_arrived".equals(method)) {
                onNotificationArrived(context, title, description, custom);
            }
        }
    }
}
