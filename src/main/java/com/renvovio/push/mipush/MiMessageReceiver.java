/*
 * Receives callbacks from the Mi push SDK, logs each one with a localized message and remembers
 * the latest regId, alias, topic, account and accept-time values. Notification clicks are
 * forwarded to the listener held by `PushManager`, on the main thread. A permission request from
 * the SDK starts `PermissionActivity` with the permission names as an extra.
 */
package com.renvovio.push.mipush;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.renvovio.push.PushManager;
import com.renvovio.push.ResourceIds;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Receives callbacks through the overridden PushMessageReceiver methods and keeps the last regId, alias, topic,
 * account and accept-time values in fields. The fields live only as long as this receiver
 * instance.
 */
public class MiMessageReceiver extends PushMessageReceiver {

    private final String TAG = MiMessageReceiver.class.getSimpleName();

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread the
     * SDK calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private String regId;
    private String alias;
    private String topic;
    private String account;
    private String acceptTimeStart;
    private String acceptTimeEnd;

    /**
     * Starts with one space and adds each entry followed by a space. For example, `{"a","b"}`
     * gives `" a b "`, and an empty array gives `" "`.
     */
    public String joinStrings(String[] list){
        String ret = " ";
        for (String s : list) {
            ret += (s + " ");
        }
        return  ret;
    }

    @Override
    public void onReceiveRegisterResult(final Context context, final MiPushCommandMessage message) {
        // Logged under the name onReceiveRegisterResult. Only the "register" command updates regId
        // here; any other command only logs getReason().
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String cmd = message.getCommand();
        List<String> arg = message.getCommandArguments();
        // token stays null when the list is null or empty, so a zero getResultCode() can then set
        // regId to null.
        String token = null;
        if(arg != null && arg.size() > 0)
            token = arg.get(0);
        String log = null;
        if("register".equals(cmd)){
            // regId changes only when getResultCode() is 0. Otherwise the previous regId is kept and
            // still printed in the log below.
            if(message.getResultCode() == 0){
                regId = token;
                log = context.getString(ResourceIds.StringIds.register_success);
            } else {
                log = context.getString(ResourceIds.StringIds.register_fail);
            }
        }else{
            log = message.getReason();
        }
        Log.d(TAG, regId + "---->" + log);
    }

    @Override
    public void onCommandResult(final Context context, final MiPushCommandMessage message) {
        // Logged under the name onCommandResult. Each known command string updates its own field
        // only when getResultCode() is 0. Otherwise getReason() is formatted into the matching
        // failure text.
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String cmd = message.getCommand();

        List<String> arg = message.getCommandArguments();
        // A null or empty list leaves `argStr` null. `secondArgStr` needs at least two entries, so
        // for `["08:00"]` only `argStr` is set. Only the "accept-time" branch reads the second
        // argument.
        String argStr = (arg != null && arg.size() > 0) ? arg.get(0) : null;
        String secondArgStr = (arg != null && arg.size() > 1) ? arg.get(1) : null;

        String log = null;
        if("register".equals(cmd)){
            if(message.getResultCode() == 0){
                regId = argStr;
                log = context.getString(ResourceIds.StringIds.register_success);
            } else {
                log = context.getString(ResourceIds.StringIds.register_fail);
            }
        }else if("set-alias".equals(cmd)){
            if(message.getResultCode() == 0){
                alias = argStr;
                log = context.getString(ResourceIds.StringIds.set_alias_success, alias);
            } else {
                log = context.getString(ResourceIds.StringIds.set_alias_fail, message.getReason());
            }
        }else if("unset-alias".equals(cmd)){
            if(message.getResultCode() == 0){
                alias = argStr;
                log = context.getString(ResourceIds.StringIds.unset_alias_success, alias);
            } else {
                log = context.getString(ResourceIds.StringIds.unset_alias_fail, message.getReason());
            }
        }else if("set-account".equals(cmd)){
            if(message.getResultCode() == 0){
                account = argStr;
                log = context.getString(ResourceIds.StringIds.set_account_success, account);
            } else {
                log = context.getString(ResourceIds.StringIds.set_account_fail, message.getReason());
            }
        }else if("unset-account".equals(cmd)){
            if(message.getResultCode() == 0){
                account = argStr;
                log = context.getString(ResourceIds.StringIds.unset_account_success, account);
            } else {
                log = context.getString(ResourceIds.StringIds.unset_account_fail, message.getReason());
            }
        }else if("subscribe-topic".equals(cmd)){
            if(message.getResultCode() == 0){
                topic = argStr;
                log = context.getString(ResourceIds.StringIds.subscribe_topic_success, topic);
            } else {
                log = context.getString(ResourceIds.StringIds.subscribe_topic_fail, message.getReason());
            }
        }else if("unsubscibe-topic".equals(cmd)){
            if(message.getResultCode() == 0){
                topic = argStr;
                log = context.getString(ResourceIds.StringIds.unsubscribe_topic_success, topic);
            } else {
                log = context.getString(ResourceIds.StringIds.unsubscribe_topic_fail, message.getReason());
            }
        }else if("accept-time".equals(cmd)){
            if(message.getResultCode() == 0){
                acceptTimeStart =  argStr;
                acceptTimeEnd = secondArgStr;
                log = context.getString(ResourceIds.StringIds.set_accept_time_success, acceptTimeStart, acceptTimeEnd);
            } else {
                log = context.getString(ResourceIds.StringIds.set_accept_time_fail, message.getReason());
            }
        } else {
            // Unmatched command strings log getReason() as is and change no field.
            log = message.getReason();
        }
        Log.d(TAG, log);
    }

    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        // The log text is built from `getContent()` before any field is touched. The topic/alias
        // update therefore does not affect what is logged.
        String log = context.getString(ResourceIds.StringIds.recv_passthrough_message, message.getContent());
        // A non-empty topic goes to topic and alias is left alone. Otherwise a non-empty alias goes
        // to alias. When both are empty, neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Log.d(TAG, log);
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " +
                message.toString());
        String log = context.getString(ResourceIds.StringIds.click_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Log.d(TAG, log);
        // The listener is read at click time. If none is registered, the click is only logged.
        PushManager.NotificationClickListener listener = PushManager.getInstance().getListener();
        if (listener != null) {
            // Posting defers the call to the main thread. The listener then receives the same
            // context and message captured by this callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNotificationClick(context, message);
                }
            });
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " +
                message.toString());
        String log = context.getString(ResourceIds.StringIds.arrive_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        Log.d(TAG, log);
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // The superclass handler runs first, before the activity is started.
        super.onRequirePermissions(context, permissions);
        Log.e(TAG, "onRequirePermissions is called. need permission" +
                joinStrings(permissions));
        // Runtime permissions exist only from API 23, and only apps targeting 23 or higher must
        // request them, so below that nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= 23) {
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            // The component is built from this app's package name and `PermissionActivity`'s class
            // name. `PermissionActivity` reads the array back under the same "permissions" key.
            intent.setComponent(new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
            // `FLAG_ACTIVITY_NEW_TASK` is required to start an activity from a non-Activity
            // context such as this receiver's. `EXCLUDE_FROM_RECENTS` keeps the short-lived screen
            // out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

}
