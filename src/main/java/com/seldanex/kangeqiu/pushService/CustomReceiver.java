/*
 * Handles JPush broadcasts. onReceive logs every intent's extras through formatExtras and then
 * branches on the action. Custom messages and received notifications become CustomMessageEvent and
 * NotificationEvent objects posted on the default EventBus. An opened notification parses its
 * extra JSON and opens either the full-screen video player or MainActivity. Registration,
 * rich-push callback and connection-change actions are only logged, and any exception thrown while
 * handling is caught and dropped inside onReceive.
 */
package com.seldanex.kangeqiu.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seldanex.kangeqiu.bean.CustomNotificationBean;
import com.seldanex.kangeqiu.ui.activity.GameVideoPlayActivity;
import com.seldanex.kangeqiu.ui.activity.MainActivity;
import com.google.gson.Gson;

import app.main.core.event.CustomMessageEvent;
import app.common.core.event.NotificationEvent;
import com.elvishew.xlog.XLog;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class CustomReceiver extends BroadcastReceiver {

    /**
     * Builds a readable dump with one "\nkey:..., value:..." line per bundle entry. The
     * notification id is read with getInt and the connection flag with getBoolean, so those two
     * keys print typed values. A null bundle throws on keySet(), which the catch in onReceive
     * absorbs.
     */
    public static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is logged and skipped, so no line is written
                // for this key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    XLog.i("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON gets its own line. For example, the
                    // extra {"x":"1"} gives "key:cn.jpush.android.EXTRA, value: [x - 1]". Invalid
                    // JSON only logs an error and writes nothing for this key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    XLog.e("JIGUANG-Example", "Get message extras JSON error!");
                }

            } else {
                // Any other key goes through the untyped get(), so a null value prints as "null".
                sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Copies the message text and the raw extra JSON into a CustomMessageEvent and posts it.
     * Subscribers get the extra still unparsed, and either field is null when the bundle lacks
     * that key.
     */
    public final void postCustomMessage(Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        CustomMessageEvent message = new CustomMessageEvent();
        message.title = title;
        message.extra = extra;
        EventBus.getDefault().post(message);
    }

    /**
     * Same pattern for a received notification: the alert text goes into the alert field, next to
     * the raw extra.
     */
    public final void postNotification(Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        NotificationEvent message = new NotificationEvent();
        message.alert = title;
        message.extra = extra;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras() returns null when the intent has no extras; formatExtras then throws,
            // and the outer catch ends handling before any branch runs.
            Bundle bundle = intent.getExtras();
            XLog.d("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            // The registration id is only logged here; it is neither stored nor forwarded.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                XLog.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                XLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + message);
                postCustomMessage(bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                XLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the id key is absent, so the log line then shows 0.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                XLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                postNotification(bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                XLog.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                //打开自定义的Activity
                CustomNotificationBean bean = new Gson().fromJson(extra, CustomNotificationBean.class);
                // Gson returns null for a null or empty extra, and any bean without a positive mid
                // falls through to MainActivity. For example, {"mid":12} opens the player for 12,
                // while {} opens the main screen. Malformed JSON throws, and the outer catch stops
                // handling with no screen opened.
                if (bean != null && bean.mid > 0) {
                    // a receiver's context: the starter that adds FLAG_ACTIVITY_NEW_TASK
                    GameVideoPlayActivity.Companion.startFullScreen(context, bean.mid, false);
                } else {
                    Intent i = new Intent(context, MainActivity.class);
                    // started from a receiver context, so a new task is required
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                XLog.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag is read from the intent directly and defaults to false when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                XLog.w("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                XLog.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }
}
