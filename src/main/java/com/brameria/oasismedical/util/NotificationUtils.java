/*
 * Posts high-importance, full-screen, call-style notifications and checks or opens the app's
 * notification settings. An instance wraps a Context. sendNotificationFullScreen registers the
 * channel first, builds the notification in getChannelNotificationQ around a PendingIntent that
 * starts the supplied Intent, and posts it through the lazily cached NotificationManager. The
 * static helpers work on any Context and need no instance.
 */
package com.brameria.oasismedical.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brameria.oasismedical.R;

public class NotificationUtils extends ContextWrapper {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    public static final String TAG = "NotificationUtils";
    /**
     * 重要聊天消息通道
     */
    public static final String id = "JPush_4_7";
    public static final String name = "重要";
    private NotificationManager manager;
    private Context mContext;

    public NotificationUtils(Context base) {
        super(base);
        mContext = base;
    }

    /**
     * 创建通知渠道
     */
    public void createNotificationChannel() {
        NotificationChannel channel = null;
        //创建重要通道
        //第一个参数是渠道id,第二个参数是通道名字，第三个参数是通道重要程度
        channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(channel);
    }

    /**
     * 取得NotificationManager
     */
    private NotificationManager getManager() {
        // The manager is looked up once and cached in the field, so later calls reuse it.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 渠道通知
     *
     * @param notifyId 通知id
     * @param intent   意图
     * @param title    标题
     * @param content  内容
     * @param type     通知类型
     */
    public void sendNotificationFullScreen(int notifyId, Intent intent, String title, String content, String type) {
        // Below API 26 this method posts nothing, since NotificationChannel does not exist there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is registered before every post, so it exists even on the first call.
            createNotificationChannel();
            Notification channelNotificationQ = getChannelNotificationQ(notifyId, intent, title, content, type);
            getManager().notify(notifyId, channelNotificationQ);
        }
    }

    public void clearAllNotifiication() {
        // This looks up the service directly rather than through getManager, and cancels every
        // notification the app has posted, not only those from this class.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * 创建通知栏
     */
    public Notification getChannelNotificationQ(int notifyId, Intent intent, String title, String content, String type) {
        //必须添加FLAG_ACTIVITY_NEW_TASK，不然会报错
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The caller's Intent is modified in place: the new-task flag and the "action" and "type"
        // extras stay on it after this returns.
        intent.putExtra("action", "callfromdevice");
        intent.putExtra("type", type);
        // notifyId also serves as the request code, so different ids get distinct PendingIntents,
        // while reusing an id with FLAG_UPDATE_CURRENT replaces the extras of the earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, id)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setTicker(content)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)
                .build();
    }


    /**
     * 检查通知权限，没有权限就跳转到设置页
     */
    public static void checkNotificationEnabledAndOpenSetting(Context context) {
        if (!isNotificationEnabled(context)) {
            //如果没有通知权限就去跳转到权限设置页
            toNotificationSetting(context);
        }
    }

    /**
     * 判断通知是否打开，boolean true 已打开 false 未打开
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * 去跳转到权限设置页
     */
    public static void toNotificationSetting(Context context) {
        //大于5.0的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This only runs on API 21 and later; on older versions nothing is opened. The package
            // name is put under both the Settings key and a plain "app_package" key.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);

            intent.putExtra("app_package", context.getPackageName());

            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        }


    }

    private void checkNotifySetting() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
    }
}
