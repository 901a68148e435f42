/*
 * Builds and posts Android status-bar notifications for incoming chat messages and friend
 * additions, and can clear them all. showChartNotifi picks the target screen from the message's
 * chat type. It packs the logged-in user's details from BaseApplication.getChatVo(), plus the
 * group, room or sender, into an "IntoChatVo" extra and wraps it in a PendingIntent. It posts the
 * result under one fixed id, so each new chat notification replaces the one shown before. When the
 * keyguard is up it adds vibration and calls wakeUpAndUnlock, and the shared instance from
 * getInstence keeps the first Context it was given.
 */
package com.pridatec.im.util;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pridatec.im.activity.ChatGroupActivityWithVoice;
import com.pridatec.im.activity.GroupChatActivityWithVoice;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.oasismedical.comment_lib.R;

public class NotifucationUtil {

    /**
     * Used for every system-service lookup and resource read; in the shared instance this is the
     * context passed on the first getInstence call.
     */
    private Context context;
    /**
     * Created on the first getInstence call and returned to every later caller.
     */
    private static NotifucationUtil notifucationUtil;
    /**
     * A field rather than a local, so it is rebuilt by each chat-type branch of showChartNotifi
     * and otherwise keeps the intent from an earlier call.
     */
    private Intent myIntent;
    /**
     * Set to the group found for the most recent group-chat message; it is null when that lookup
     * failed.
     */
    public EMGroup group;

    /**
     * The same id is used to create the channel and to build each notification; the two must match
     * or the notification has no channel on Android 8.0 and later.
     */
    private static final String CHANNEL_ID = "chat_message";

    /**
     * Android 8.0 (O) and later require a channel before notifying; re-creating an existing
     * channel id does not add a second channel, so calling this before every notification is
     * harmless.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "消息通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }


    public NotifucationUtil(Context context) {
        this.context = context;
    }

    /**
     * Only the first call builds the instance, so the context argument of every later call is
     * ignored.
     */
    public static NotifucationUtil getInstence(Context context) {
        if (notifucationUtil == null) {
            notifucationUtil = new NotifucationUtil(context);
        }
        return notifucationUtil;
    }

    public void showChartNotifi(EMMessage emMessage) {
        // Without a current chat session there are no user credentials to put in the intent, so
        // nothing is posted.
        if (BaseApplication.getChatVo() == null)
            return;
        String notifiText = "";
        // The two-argument overload returns the default "" instead of throwing when the attribute
        // is absent.
        String ename = emMessage.getStringAttribute("ename", "");
        switch (emMessage.getType()) {
            case TXT:
                EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
                notifiText = txtBody.getMessage();
                break;
            default:
                break;
        }
        // Drops the first two characters of the sender id, e.g. sender "ab123" gives "123".
        String friendName = emMessage.getFrom().substring(2);
        String avatar = "";
        try {
            // The one-argument overload throws when the attribute is absent; the exception is only
            // logged and avatar stays "".
            avatar = emMessage.getStringAttribute("avatar");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        try {
            Integer.parseInt(friendName);
        } catch (Exception e) {
        }


        EMChatRoom room = null;
        if (emMessage.getChatType() == EMMessage.ChatType.GroupChat) {
            // Group chats open ChatGroupActivityWithVoice, keyed by the message's recipient, which
            // for group messages is the group id.
            myIntent = new Intent(BaseApplication.appContext, ChatGroupActivityWithVoice.class);
            // getGroup can return null for a group that is not cached locally, in which case no
            // notification is shown.
            group = EMClient.getInstance().groupManager().getGroup(emMessage.getTo());
            if (group == null)
                return;
            String groupname = group.getGroupName();
            Log.e("dev_a", "聊天室ID111-=-----" + group.getGroupId());
            // For groups the avatar passed is the sender's "avatar" attribute, while the chat-room
            // branch passes the current user's avatar.
            myIntent.putExtra("IntoChatVo",
                    new IntoChatVo(BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), groupname, avatar, BaseApplication.getChatVo().getEname(), group.getGroupId()));

        } else if (emMessage.getChatType() == EMMessage.ChatType.ChatRoom) {
            myIntent = new Intent(BaseApplication.appContext, GroupChatActivityWithVoice.class);
            // Room names and ids come from the local chatroom cache, so a room missing there is
            // skipped as in the group branch.
            room = EMClient.getInstance().chatroomManager().getChatRoom(emMessage.getTo());
            if (room == null)
                return;
            String roomname = room.getName();
            Log.e("dev_b", "聊天室ID111-=-----" + room.getId());
            Log.e("dev_b", "聊天室名称-=-----" + room.getName());

            // The eight-argument constructor adds the user's cid; the trailing 1 is the type
            // argument.
            myIntent.putExtra("IntoChatVo",
                    new IntoChatVo(BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), room.getName(), BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), room.getId(), BaseApplication.getChatVo().getCid(), 1));
        } else if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // The private-chat screen is loaded by name at run time; if the class cannot be
                // found, the exception is logged and myIntent keeps its previous value.
                Class claz= Class.forName("com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice");
                myIntent = new Intent(
                        BaseApplication.appContext,claz);
                Log.e("dev_a", "单聊ID-=-----" + BaseApplication.getChatVo().getCid());
                // Here the sender id becomes objUserName, the message's ename becomes
                // objUserEname, the sender avatar becomes objUserAvatar, and the type is "".
                myIntent.putExtra("IntoChatVo",
                        new IntoChatVo(
                                BaseApplication.getChatVo()
                                        .getCurrentUsername(),
                                BaseApplication.getChatVo()
                                        .getCurrentPassword(),
                                emMessage.getFrom(),
                                BaseApplication.getChatVo()
                                        .getAvatar(),
                                BaseApplication.getChatVo()
                                        .getEname(), ename,
                                BaseApplication.getChatVo().getCid(), avatar, ""));
                myIntent.putExtra("privateV", "1");

                // CLEAR_TOP finishes any screens above an existing instance of the chat screen so
                // that instance is reused; only this branch sets launch flags.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        // Request code 0 with FLAG_UPDATE_CURRENT means all chat notifications share one
        // PendingIntent, whose extras are replaced by the latest message's; FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel must exist before notify is called on Android 8.0 and later.
        createChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                // 设置状态栏中的小图片，尺寸一般建议在24×24, 这个图片同样也是在下拉状态栏中所显示，如果在那边
                // 需要更换更大的图片，可以使用setLargeIcon(Bitmap icon)
                .setSmallIcon(R.drawable.ic_launcher)

                .setWhen(System.currentTimeMillis())

                        // 设置大图标，也就是拉出状态栏显示的
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))

                        // 设置通知的标题
                .setContentTitle("示例健康")

                        // 通知优先级
                .setPriority(Notification.PRIORITY_DEFAULT)

                        // 设置通知是否可以消除
                .setOngoing(true)
                .setContentText("您有一条新的消息")

                        // 在通知到达时，会在状态栏中的通知栏内显示一个图标，短暂显示后自动消失， 在这里设置这个图标所显示的文本内容
                .setTicker("您有一条新的消息");
        // 点击后消失
        builder.setContentIntent(contentIntent);
        // Removes the notification from the bar when the user taps it.
        builder.setAutoCancel(true);
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // inKeyguardRestrictedInputMode is true while the lock screen is showing.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // true -- 手机锁屏中「 false -- 手机在解锁状态中
        if (km.inKeyguardRestrictedInputMode()) {
            // Pattern in milliseconds: wait 0, vibrate 300, pause 300, vibrate 300.
            builder.setVibrate(new long[]{0, 300, 300, 300});
            wakeUpAndUnlock();
        }

        // The fixed id 10086 makes each new chat notification replace the previous one instead of
        // stacking.
        nm.notify(10086, builder.build());
    }

    public void chanelAllNotifi() {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, both the chat id 10086 and the friend id
        // 1001.
        nm.cancelAll();
    }

    /**
     * Builds the notification with the legacy Notification constructor, using the sender's ename
     * as "<ename>已添加您为好友".
     */
    public void showFirendNotifi(EMMessage emMessage) {

        String notifiText = "";
        try {
            // The one-argument getter throws when "ename" is missing; the text then stays "".
            String ename = emMessage.getStringAttribute("ename");
            notifiText = ename + "已添加您为好友";
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 定义Notification的各种属性

        Notification notification = new Notification(
                R.drawable.ic_launcher, notifiText,
                System.currentTimeMillis());
        // Plain assignment, so FLAG_AUTO_CANCEL is the only flag set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        // OR-ing keeps DEFAULT_SOUND and adds DEFAULT_LIGHTS, so both apply.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.vibrate = new long[]{0, 300, 300, 300};
        // Uses id 1001, separate from the chat id, so a friend notification and a chat
        // notification do not replace each other.
        nm.notify(1001, notification);

    }

    //点亮屏幕
    public void wakeUpAndUnlock() {

        // Only turns the screen on; it does not dismiss the keyguard.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //若屏幕为off状态
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP is what forces the screen on when the lock is acquired; a lock
            // without it would only keep an already lit screen on.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            // The 10000 ms timeout caps how long the lock can be held; the release on the next
            // line ends it at once.
            wl.acquire(10000); // 点亮屏幕
            wl.release(); // 任务结束后释放
        }
    }


}
