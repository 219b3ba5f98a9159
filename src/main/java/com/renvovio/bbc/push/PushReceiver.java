/*
 * Handles push-service callbacks by extending Baidu's PushMessageReceiver. Bind, unbind and tag
 * callbacks only write their arguments to the debug log. When a notification arrives, its title
 * and description are saved as a NotificationRecord, together with the key_id and key_type read
 * from its custom-content JSON. When a notification is clicked, openPage reads the same two keys
 * and openTargetPage starts the activity that key_type picks. Apart from the log tag, the class
 * keeps no state, so each callback stands alone.
 */
package com.renvovio.bbc.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.base.common.activity.X5WebViewActivity;
import com.renvovio.bbc.ActicleDetailActivity;
import com.renvovio.bbc.greendao.NotificationRecord;
import com.renvovio.bbc.greendao.NotificationStore;
import com.renvovio.bbc.main.detail.DataDetailActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends PushMessageReceiver {
    public static final String TAG = "PushReceiver";

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        // Only errorCode 0 adds the success line; any other code shows up only in the log line
        // above.
        if (errorCode == 0) {
            Log.d(TAG, "绑定成功");
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode + " successTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        // Tag results are only logged; nothing is retried or stored.
        Log.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        Log.d(TAG, responseString);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String responseString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, responseString);
        // A null or empty payload skips parsing, and a payload that is not a JSON object is caught
        // and printed, so the callback never throws.
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description,
                                      String customContentString) {
        String responseString = "通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Log.d(TAG, responseString);
        // The record always gets the title and description, even when the custom content is
        // missing or malformed and both keys stay null.
        NotificationRecord record = new NotificationRecord();
        record.setTitle(title);
        record.setDescription(description);
        String type = null;
        String id = null;
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                // isNull is true both for an absent key and for a JSON null, so either case leaves
                // the value null instead of making getString throw; for example {"key_id":"42"}
                // gives id "42" and type null.
                if (!customJson.isNull("key_id")) {
                    id = customJson.getString("key_id");
                }
                if (!customJson.isNull("key_type")) {
                    type = customJson.getString("key_type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        record.setKeyType(type);
        record.setKeyId(id);
        // A new store is built from the callback's context on every arrival, and each arrival
        // inserts one record.
        NotificationStore mStore = new NotificationStore(context);
        mStore.insert(record);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description,
                                      String customContentString) {
        String responseString = "通知点击 onNotificationClicked title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        // A click stores nothing; it only routes through openPage, which parses the payload the
        // same way onNotificationArrived does.
        openPage(context, title, customContentString);
    }

    /**
     * Opens the page that a notification's custom content names by its "key_type" and "key_id",
     * under the given title; a Xiaomi notification's content comes here from MainActivity.
     */
    public static void openPage(Context context, String title, String customContentString) {
        String type = null;
        String id = null;
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                if (!customJson.isNull("key_id")) {
                    id = customJson.getString("key_id");
                }
                if (!customJson.isNull("key_type")) {
                    type = customJson.getString("key_type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // id and title are passed on even when null; openTargetPage decides from type alone
        // whether anything opens.
        openTargetPage(context, id, title, type);
    }

    // type "0" opens an article, "1" a data detail page, "2" a web page
    private static void openTargetPage(Context context, String id, String title, String type) {
        // TextUtils.equals is null-safe, so a null type or any value other than "0", "1" or "2"
        // opens nothing; for example type "1" with id "7" calls DataDetailActivity.start(context,
        // "7", title).
        if (!TextUtils.isEmpty(type) && TextUtils.equals("0", type)) {
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), ActicleDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The launch itself is done by the activity's static start helper, which receives the
            // id and title.
            ActicleDetailActivity.start(context,id,title);
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals("1", type)) {
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), DataDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DataDetailActivity.start(context,id,title);
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals("2",type)){
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), X5WebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // For type "2", the id string goes to the web view activity's start helper.
            X5WebViewActivity.start(context,id,title);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
                          String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode + " successTags="
                + successTags + " failTags=" + failTags + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
        Log.d(TAG, responseString);
        // As in onBind, only errorCode 0 adds the success line.
        if (errorCode == 0) {
            Log.d(TAG, "解绑成功");
        }
    }
}
