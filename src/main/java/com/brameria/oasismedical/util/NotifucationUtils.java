/*
 * Posts Android notifications for incoming chat messages and for new friend additions, on a
 * channel created on demand. showChartNotifi chooses the chat screen to open from the message's
 * chat type and builds an IntoChatVo from the logged-in user's BaseApplication chat data. It posts
 * under a fixed id, so each new chat notice replaces the previous one. showFirendNotifi opens the
 * app's launch activity under its own id. A single instance is cached statically with the Context
 * from the first getInstence call.
 */
package com.brameria.oasismedical.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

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
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;

public class NotifucationUtils {
	private Context context;
	public NotifucationUtils(Context context) {
		this.context = context;
	}

	private static NotifucationUtils notifucationUtil;

	/**
	 * Only the first caller's context is stored; the context passed in later calls is ignored.
	 */
	public static NotifucationUtils getInstence(Context context) {
		if (notifucationUtil == null) {
			notifucationUtil = new NotifucationUtils(context);
		}

		return notifucationUtil;
	}

	// ====================聊天消息通知===========
	private Intent myIntent;

	private static final String CHANNEL_ID = "chat_message";

	/**
	 * Channels exist only from Android O; on older versions nothing is created and the builder's
	 * channel id has no effect.
	 */
	private void createChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"消息通知", NotificationManager.IMPORTANCE_DEFAULT));
		}
	}

	// 单聊、群聊、聊天室消息通知
	public void showChartNotifi(EMMessage message) {
		// Every branch below reads the logged-in chat data, so without it no notification is
		// posted.
		if (BaseApplication.getChatVo() == null) {
			return;
		}
		// Falls back to "" when the message has no "ename" attribute.
		String ename = message.getStringAttribute("ename", "");
		switch (message.getType()) {
		case TXT:
			EMTextMessageBody msg = (EMTextMessageBody) message.getBody();
			String message1 = msg.getMessage();
			break;
		default:
			break;
		}
		// Drops the first two characters of the sender id, e.g. "ab12345" gives "12345"; a sender
		// id shorter than two characters throws here.
		String userName = message.getFrom().substring(2,
				message.getFrom().length());
		String icon = "";
		try {
			// This overload throws when the attribute is missing, in which case icon stays "".
			icon = message.getStringAttribute("avatar");
		} catch (HyphenateException e1) {
			e1.printStackTrace();
		}
		try {
			Integer.parseInt(userName);
		} catch (Exception e) {
		}
		// Group chats open ChatGroupActivityWithVoice; the group is looked up by the recipient id
		// and kept in the public field group.
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			myIntent = new Intent(BaseApplication.appContext,
					ChatGroupActivityWithVoice.class);
			group = EMClient.getInstance().groupManager()
					.getGroup(message.getTo());
			String groupName = group.getGroupName();
			Log.e("anshuai", "聊天室ID111-=-----" + group.getGroupId());
			myIntent.putExtra("IntoChatVo", new IntoChatVo(
					BaseApplication.getChatVo().getCurrentUsername(),
					BaseApplication.getChatVo().getCurrentPassword(), groupName,
					icon, BaseApplication.getChatVo().getEname(), group
							.getGroupId()));

		} else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
			// Chat rooms open GroupChatActivityWithVoice, using the room's name and id plus the
			// user's own avatar and cid.
			myIntent = new Intent(BaseApplication.appContext,
					GroupChatActivityWithVoice.class);
			EMChatRoom room = EMClient.getInstance().chatroomManager()
					.getChatRoom(message.getTo());
			String groupName = room.getName();
			Log.e("hqf", "聊天室ID111-=-----" + room.getId());
			Log.e("hqf", "聊天室名称-=-----" + room.getName());
			myIntent.putExtra("IntoChatVo", new IntoChatVo(
					BaseApplication.getChatVo().getCurrentUsername(),
					BaseApplication.getChatVo().getCurrentPassword(),
					room.getName(), BaseApplication.getChatVo().getAvatar(),
					BaseApplication.getChatVo().getEname(), room.getId(),
					BaseApplication.getChatVo().getCid(), 1));
		} else if (message.getChatType() == EMMessage.ChatType.Chat) {
			// One-to-one chats use the sender id as the peer, with the sender's ename and avatar
			// taken from the message; only this branch sets launch flags.
			myIntent = new Intent(BaseApplication.appContext,
					PrivateDoctorChatActivityWithVoice.class);
			Log.e("anshuai",
					"单聊ID-=-----" + BaseApplication.getChatVo().getCid());
			myIntent.putExtra("IntoChatVo",
					new IntoChatVo(BaseApplication.getChatVo()
							.getCurrentUsername(), BaseApplication.getChatVo()
							.getCurrentPassword(), message.getFrom(),
							BaseApplication.getChatVo().getAvatar(),
							BaseApplication.getChatVo().getEname(), ename,
							BaseApplication.getChatVo().getCid(), icon, ""));
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT makes each new message overwrite the extras of
		// the same pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		createChannel();
		// setOngoing(true) stops the user from swiping the notice away; the auto-cancel set below
		// removes it when tapped.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				// 设置小图标
				.setWhen(System.currentTimeMillis())
				// 设置来通知时的时间
				.setLargeIcon(
						BitmapFactory.decodeResource(
								context.getResources(), R.drawable.ic_launcher))
				// 设置大图标
				.setContentTitle("示例健康").setPriority(0).setOngoing(true)
				.setContentText("您有一条新的消息")
				.setTicker("您有一条新的消息");
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		NotificationManager mManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Fixed id 10086: a newer chat message replaces the existing chat notice instead of adding
		// another.
		mManager.notify(10086, builder.build());
	}

	public void chanelAllNotifi() {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, including the friend notice with id
		// 1001.
		notificationManager.cancelAll();
	}

	/**
	 * Holds the group from the most recent group-chat notification.
	 */
	public EMGroup group;

	/**
	 * 显示添加好友的顶部信息
	 * 
	 * @param message
	 */
	public void showFirendNotifi(EMMessage message) {
		String msg_content = "";
		try {
			// Throws when "ename" is missing, leaving msg_content as "".
			String ename = message.getStringAttribute("ename");
			msg_content = ename + "已添加您为好友";

		} catch (HyphenateException e) {
			e.printStackTrace();
		}

		Notification notification = null;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		createChannel();
		Intent launchIntent = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		notification = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher).setTicker(msg_content)
				.setContentTitle("示例健康").setContentText(msg_content)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(PendingIntent.getActivity(context, 1001,
						launchIntent, PendingIntent.FLAG_UPDATE_CURRENT
								| PendingIntent.FLAG_IMMUTABLE))
				.build();
		// Plain assignment replaces any flags the builder set, leaving only auto-cancel.
		notification.flags = notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// Pattern: wait 0 ms, vibrate 300 ms, pause 300 ms, vibrate 300 ms.
		long[] vibratorLong = { 0, 300, 300, 300 };
		notification.vibrate = vibratorLong;
		// Id 1001 differs from the chat id 10086, so a friend notice and a chat notice can be
		// shown together.
		notificationManager.notify(1001, notification);
	}
}
