/*
 * Turns a push payload map into a notification record, then either posts a system notification or
 * broadcasts a wake-up login event. createNotificationInfo reads fixed keys from the map and
 * derives the notification type from the "ext" JSON through parseExtAction, which falls back to
 * parseLegacyExtAction. dispatchNotification then sends type 2 to notifyLoginAfterWakeUp and every
 * other type to showNotification. Both paths end in reportOfflinePushEvent, which reports one
 * event keyed by the payload's clickExt. The builder keeps only the context and an app icon id
 * read once at construction.
 */
package com.tencent.qcloud.tim.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.tencent.imsdk.offlinepush.OfflinePushEventItem;
import com.tencent.qcloud.tim.push.R;
import com.tencent.qcloud.tim.push.TIMPushOpenActivity;
import com.tencent.qcloud.tim.push.TIMPushService;
import com.tencent.qcloud.tim.push.interfaces.TIMPushCallback;
import com.tencent.qcloud.tim.push.model.TIMPushProvider;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.push.OfflinePushExtInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TIMPushNotificationBuilder {
    private static final String TAG = TIMPushNotificationBuilder.class.getSimpleName();

    private Context context;
    /**
     * Set once in the constructor from getAppIcon; it is 0 when the manifest icon cannot be read.
     */
    private int defaultIconResId;

    public TIMPushNotificationBuilder(Context context) {
        this.context = context;
        defaultIconResId = getAppIcon();
    }

    /**
     * Keys missing from the map leave their fields null. The notification type is only set when
     * ext is non-empty, so an empty ext keeps TIMPushNotificationInfo's own default type. The id
     * given here becomes both the system notification id and the PendingIntent request code in
     * showNotification.
     */
    public TIMPushNotificationInfo createNotificationInfo(Map<String, String> data, int id) {
        TIMPushNotificationInfo notificationInfo = new TIMPushNotificationInfo();
        notificationInfo.setPushMessage(data);

        notificationInfo.setTitle(data.get("IMTitle"));
        notificationInfo.setContent(data.get("IMDesc"));

        notificationInfo.setChannelId(data.get("IMChannelID"));

        notificationInfo.setSmallIcon(data.get("IMSmallIcon"));
        notificationInfo.setSound(data.get("IMSound"));
        notificationInfo.setBigPicture(data.get("IMBigPicture"));
        notificationInfo.setExt(data.get("ext"));

        String ext = notificationInfo.getExt();
        if (!TextUtils.isEmpty(ext)) {
            notificationInfo.setNotificationType(parseExtAction(ext));
        }
        notificationInfo.setClickExt(data.get("clickExt"));
        notificationInfo.setNotificationId(id);

        return notificationInfo;
    }

    /**
     * Maps the FCM notification type from the Gson-parsed ext to the dispatch type: 0 gives 1 and
     * 1 gives 2, so for example an FCM type of 1 routes the push to notifyLoginAfterWakeUp. Any
     * other value, including -1 when parsing returned null, returns 1. An exception such as a null
     * config info is caught and also returns 1.
     */
    public int parseExtAction(String ext) {
        try {
            OfflinePushExtInfo offlinePush = parseOfflinePushExt(ext);
            int type = -1;
            if (offlinePush != null) {
                type = offlinePush.getConfigInfo().getFCMNotificationType();
            }
            TIMPushLog.d(TAG, "parseExt action = " + type);
            // FCM type 0 shows a notification (1), type 1 wakes the app after login (2)
            if (type == 0) {
                return 1;
            }
            if (type == 1) {
                return 2;
            }
            // the legacy result is only logged; a notification is shown by default
            parseLegacyExtAction(ext);
        } catch (Exception e) {
            TIMPushLog.e(TAG, "parseExt e= " + e);
            parseLegacyExtAction(ext);
        }
        return 1;
    }

    /**
     * Prefers the "action" inside the "entity" value, which is itself parsed as JSON, and falls
     * back to the top-level "action" when that is missing or not positive. For example, an entity
     * action of 0 with a top-level action of 2 returns 2. optInt yields 0 for absent keys, so 0 or
     * a negative value is returned as-is and only logged. Unparseable JSON returns 1.
     */
    public int parseLegacyExtAction(String ext) {
        try {
            JSONObject extJsonObject = new JSONObject(ext);
            String entity = extJsonObject.optString("entity");
            int action;
            if (!TextUtils.isEmpty(entity)) {
                JSONObject entityJsonObject = new JSONObject(entity);
                action = entityJsonObject.optInt("action");
                TIMPushLog.d(TAG, "parseLegacyExt entity action = " + action);
                if (action <= 0) {
                    action = extJsonObject.optInt("action");
                    TIMPushLog.d(TAG, "parseLegacyExt entity, then action = " + action);
                }
            } else {
                action = extJsonObject.optInt("action");
                TIMPushLog.d(TAG, "parseLegacyExt action = " + action);
            }
            if (action <= 0) {
                TIMPushLog.d(TAG, "parseLegacyExt failed");
            }
            return action;
        } catch (Exception e) {
            TIMPushLog.e(TAG, "parseLegacyExt e= " + e);
            return 1;
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name in the app package. Any non-positive
     * id, like an empty name, falls back to the library's fcm_private_icon.
     */
    public int getSmallIconResId(String smallIcon) {
        if (!TextUtils.isEmpty(smallIcon)) {
            int id = context.getResources().getIdentifier(smallIcon, "drawable", context.getPackageName());
            if (id > 0) {
                TIMPushLog.d(TAG, "smallIcon id is " + id);
                return id;
            }
        } else {
            TIMPushLog.d(TAG, "smallIcon not set");
        }

        return R.drawable.fcm_private_icon;
    }

    /**
     * Only type 2 takes the wake-up path; type 1 and any unrecognized type post a visible
     * notification.
     */
    public void dispatchNotification(TIMPushNotificationInfo info) {
        int type = info.getNotificationType();
        switch (type) {
            case 1:
                showNotification(info);
                break;
            case 2:
                notifyLoginAfterWakeUp(info);
                break;
            default:
                showNotification(info);
        }
    }

    /**
     * Returns null for empty input or when Gson fails, so malformed JSON is logged as a warning
     * and never thrown to the caller.
     */
    public OfflinePushExtInfo parseOfflinePushExt(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }

        OfflinePushExtInfo offlineExtInfo = null;
        String ext = extension;
        try {
            Gson gson = new Gson();
            offlineExtInfo = gson.fromJson(ext, OfflinePushExtInfo.class);
        } catch (Exception e) {
            TIMPushLog.w(TAG, "getOfflinePushExtInfo: " + e.getMessage());
        }

        if (offlineExtInfo == null) {
            return null;
        }
        return offlineExtInfo;
    }

    /**
     * clickExt serves as the push id, so a payload without it is never reported. The event time is
     * in seconds, from milliseconds divided by 1000.
     */
    public void reportOfflinePushEvent(TIMPushNotificationInfo info) {
        String pushId = info.getClickExt();
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        OfflinePushEventItem item = new OfflinePushEventItem();
        item.setPushId(pushId);
        item.setEventTime(System.currentTimeMillis() / 1000);
        item.setEventType(1);
        item.setStatus(0);

        List<OfflinePushEventItem> arrayList = new ArrayList<>();
        arrayList.add(item);
        TIMPushProvider provider = new TIMPushProvider();
        // When the provider cannot take reports yet, the list is cached on the push service
        // instead of sent.
        if (!provider.isAvailable()) {
            TIMPushService.getInstance().addReportEventItemCacheList(arrayList);
            return;
        }
        provider.reportOfflinePushEvents(arrayList, new TIMPushCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(int code, String msg, Object data) {
                // A failed report is handed to the service's database; success needs no follow-up.
                TIMPushService.getInstance().insertToDataBase(arrayList);
            }
        });
    }

    /**
     * Delivers the raw payload twice: as a TUICore event with the whole map under one key, and as
     * an in-process local broadcast with each entry copied as a string extra. It then reports the
     * event, just as showNotification does.
     */
    public void notifyLoginAfterWakeUp(TIMPushNotificationInfo info) {
        Map<String, String> msg = info.getPushMessage();

        // notify through message bus
        HashMap<String, Object> notifyPushMsgParam = new HashMap<>();
        notifyPushMsgParam.put("eventIMloginAfterAppWakeUpPushMessageKey", msg);
        TUICore.notifyEvent("eventIMloginAfterAppWakeUpKey",
                "eventIMloginAfterAppWakeUpSubKey", notifyPushMsgParam);

        // notify through local broadcast
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : msg.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        Intent intent = new Intent("com.tencent.TIMPush.BROADCAST_IM_LOGIN_AFTER_APP_WAKEUP");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        reportOfflinePushEvent(info);
    }

    /**
     * Substitutes placeholder text so an empty field is never shown blank; for example, an empty
     * title becomes "null title".
     */
    public String describeField(String field, String fieldName) {
        if (TextUtils.isEmpty(field)) {
            field = "null " + fieldName;
        }
        return field;
    }

    public void showNotification(TIMPushNotificationInfo info) {
        String title = info.getTitle();
        String content = info.getContent();
        String channelId = info.getChannelId();
        String channelName = info.getChannelName();

        String sound = info.getSound();
        String smallIcon = info.getSmallIcon();
        String bigPicture = info.getBigPicture();
        String ext = info.getExt();
        String clickExt = info.getClickExt();
        int id = info.getNotificationId();

        String titleDesc = describeField(title, "title");
        String contentDesc = describeField(content, "content");

        String soundUri = "";
        if (!TextUtils.isEmpty(sound)) {
            soundUri = "android.resource://" + context.getPackageName() + "/raw/" + sound;
        } else {
            TIMPushLog.d(TAG, "sound is not set");
        }
        
        // Notification channels exist only from API 26. Re-creating an existing channel id doesn't
        // change its sound or importance, so the first notification posted to a channel fixes its
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (TextUtils.isEmpty(channelId)) {
                channelId = "default channel";
            }

            if (TextUtils.isEmpty(channelName)) {
                channelName = channelId;
            }

            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelName);
            channel.enableLights(true);
            channel.enableVibration(true);
            if (!TextUtils.isEmpty(soundUri)) {
                channel.setSound(Uri.parse(soundUri), null);
            }

            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }


        // The activity starts in a fresh task and gets the ext, a marker that this library built
        // the notification, the notification id and clickExt.
        Intent openIntent = new Intent(context, TIMPushOpenActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        openIntent.putExtra("ext", ext);
        openIntent.putExtra("notificationCreatedByIMKey", true);
        openIntent.putExtra("notificationUIId", id);
        openIntent.putExtra("clickExt", clickExt);
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
        // request code. FLAG_IMMUTABLE is required for PendingIntents on newer platform versions.
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using the notification id as the request code keeps one PendingIntent per notification
        // id, so clicks on different notifications carry their own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, openIntent, pendingFlags);

        // The same PendingIntent serves as both the tap action and the high-priority full-screen
        // intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(titleDesc)
                .setContentText(contentDesc)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(getSmallIconResId(smallIcon))
                .setChannelId(channelId)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(true);

        // Below API 26 the sound is set on the builder instead of the channel. Without a custom
        // sound, the defaults are widened to add the system sound.
        if (!TextUtils.isEmpty(soundUri)) {
            builder.setSound(Uri.parse(soundUri));
        } else {
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS | NotificationCompat.DEFAULT_SOUND);
        }

        // bigPicture is read as a local file path; decodeFile returns null when the file can't be
        // decoded.
        if (!TextUtils.isEmpty(bigPicture)) {
            TIMPushLog.d(TAG, "bigPicture =" + bigPicture);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(BitmapFactory.decodeFile(bigPicture)));
        }

        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        managerCompat.notify(info.getNotificationId(), builder.build());

        reportOfflinePushEvent(info);
    }

    /**
     * Reads the icon declared in the app's manifest and returns 0 when it is unset or the lookup
     * throws.
     */
    public int getAppIcon() {
        String pkgName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(pkgName, 0);
            int icon = appInfo.icon;
            if (icon > 0) {
                return icon;
            }
            TIMPushLog.e(TAG, "getApplicationIcon failed");
        } catch (Exception e) {
            TIMPushLog.e(TAG, "getApplicationIcon e =" + e);
        }
        return 0;
    }
}
