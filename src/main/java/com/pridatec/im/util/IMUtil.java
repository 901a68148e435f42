/*
 * Static entry points for the IM module: opening chat and friend-list screens with an IntoChatVo
 * extra, Hyphenate contact and chat-room calls, a sorted list of recent single chats, and the
 * app's chat room list. The screen, logout, friend and chat-room-join methods check isInit first
 * and only log an error when it is false. Blocking SDK calls run on a fresh thread from HxThread;
 * addfriend and joinChartRoom post their results back through Activity.runOnUiThread, while
 * agreefriend reports from the worker thread.
 */
package com.pridatec.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.pridatec.im.activity.ChatGroupActivityWithVoice;
import com.pridatec.im.activity.GroupChatActivityWithVoice;
import com.pridatec.im.activity.MessageFriendListActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.db.InviteMessgeDao;
import com.pridatec.im.response.ChatRoomResponse;
import com.pridatec.im.vo.ChatRoomBean;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.vo.InviteMessage;
import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.Request;
import com.pridatec.oasismedical.framework.network.RequestMaker;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class IMUtil {

	public static final String ACTION_CONTACT_CHANAGED="action_contact_changed";
	public static final String ACTION_GROUP_CHANAGED="action_group_changed";
	/**
	 * Read by the gated entry points; while false they only log an error instead of acting.
	 */
	private static boolean isInit=true;
	public static void initIMUtil(){isInit=true;}
	//进入指定的聊天界面
	public static void intoGroupChartActivity(Activity activity, String currentUsername, String currentPassword, String groupid, String avatar, String ename, String groupname, String cid) {
		if (isInit){
			// Group screens pass groupname and groupid into IntoChatVo with a trailing 1;
			// joinGroupChatActivity builds the same object but opens ChatGroupActivityWithVoice
			// instead.
			IntoChatVo chatVo=new IntoChatVo(currentUsername, currentPassword, groupname, avatar, ename, groupid, cid, 1);
			Intent intent = new Intent(activity, GroupChatActivityWithVoice.class).putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}

	//进入指定的单聊界面
	public static void intoChartActivity(Activity activity, String currentUsername, String currentPassword, String objUserName, String avatar, String ename, String objUserEname, String cid, String objUserAvatar) {
		if (isInit){
			try {
				// The single chat screen lives in the app, so it is resolved by name like NotifucationUtil does.
				Class claz = Class.forName("com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice");
				// The single-chat IntoChatVo takes both sides' avatars and names plus an empty
				// last argument.
				IntoChatVo chatVo = new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename, objUserEname, cid, objUserAvatar, "");
				Intent intent = new Intent(activity, claz).putExtra("IntoChatVo", chatVo);
				activity.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}
	//进入指定的群聊界面
	public static void joinGroupChatActivity(Activity activity, String currentUsername, String currentPassword, String groupid, String avatar, String ename, String groupname, String cid) {
		if (isInit){
			IntoChatVo chatVo=new IntoChatVo(currentUsername, currentPassword, groupname, avatar, ename, groupid, cid, 1);
			Intent intent = new Intent(activity, ChatGroupActivityWithVoice.class).putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}
	//进入消息和好友列表
	public static void intoMessageFriendListActivity(Activity activity) {
		if (isInit){
			activity.startActivity(new Intent(activity, MessageFriendListActivity.class));
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}

	//退出环信
	public static void loginOut(EMCallBack emCallBack) {
		if (isInit){
			// Passes false as the SDK's unbind-token flag; the callback reports the logout result.
			EMClient.getInstance().logout(false, emCallBack);
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}

	/**
	 * 业务类型
	 */
	public static enum IMType
	{
		refusefriend,
		agreefriend,
		addfriend
	};
	/**
	 * Result callback for agreefriend and addfriend; the IMType tells which operation finished.
	 */
	public static interface OnHxFinish {
		//业务执行成功
		void onSuccess(IMType imType);
		//业务失败
		void onError(IMType imType);
	}
	public static void agreefriend(final OnHxFinish hxFinish, final Context activity, final InviteMessage msg) {
		if (isInit){
			// The stored invitation from msg's sender is deleted on the calling thread before the
			// acceptance is even tried, so it is gone even when acceptInvitation later fails.
			InviteMessgeDao dao=new InviteMessgeDao(activity);
			dao.deleteMessage(msg.getFrom());
			HxThread(new Runnable() {
				@Override
				public void run() {
					try {
						EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
						// Both callbacks here run on the HxThread worker, not the UI thread, so UI
						// work in them must be posted by the caller.
						hxFinish.onSuccess(IMType.agreefriend);
					} catch (HyphenateException e) {
						e.printStackTrace();
						hxFinish.onError(IMType.agreefriend);
					}
				}
			});
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}
	/**
	 * Sends a friend invitation to toUsername, followed by a message that carries both sides'
	 * names and avatars for the receiver's notice. The callbacks run on the UI thread.
	 */
	public static void addfriend(final OnHxFinish hxFinish, final String avatar, final String ename, final String reason, final String toUsername, final String usertype, final String accountid, final Activity activity, final String objAvatar, final String objEname) {
		if (isInit){
			HxThread(new Runnable() {
				@Override
				public void run() {
					try {
						// If addContact throws, the follow-up message is never sent and onError is
						// posted.
						EMClient.getInstance().contactManager().addContact(toUsername, reason);
						EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
						message.addBody(new EMTextMessageBody(reason));
						message.setTo(toUsername);
						// Prefixing with an empty string stores a null value as text, e.g. a null
						// avatar becomes the attribute value "null".
						message.setAttribute("avatar", "" + avatar);
						message.setAttribute("ename", "" + ename);
						message.setAttribute("usertype", "" + usertype);
						message.setAttribute("accountid", "" + accountid);
						message.setAttribute("objavatar", "" + objAvatar);
						message.setAttribute("objename", "" + objEname);
						EMClient.getInstance().chatManager().sendMessage(message);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hxFinish.onSuccess(IMType.addfriend);
							}
						});
					} catch (HyphenateException e) {
						e.printStackTrace();
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hxFinish.onError(IMType.addfriend);
							}
						});
					}
				}
			});
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}
	public static void joinChartRoom(final Activity activity,final String roomId, final OnJoinChartRoom chartRoom) {
		if (isInit){
			HxThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The room id is trimmed, so " 123 " joins room 123; the SDK callback
						// results are re-posted to the UI thread.
						EMClient.getInstance().chatroomManager()
								.joinChatRoom(roomId.trim(), 			new EMValueCallBack<EMChatRoom>()
								{

									@Override
									public void onSuccess(final EMChatRoom value) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												chartRoom.onSuccess(value);
											}
										});
									}

									@Override
									public void onError(final int error,final String errorMsg) {
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												chartRoom.onError(error,errorMsg);
											}
										});
									}
								});
					} catch (Exception e) {
						// An exception while starting the join, such as a null roomId failing at
						// trim, reports the fixed code 1 with message error.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								chartRoom.onError(1,"error");
							}
						});
					}
				}
			});
		}else {
			Log.e("IMUtil","IMUtil没有初始化");
		}
	}
	/**
	 * Listener for joinChartRoom; both methods are invoked on the UI thread of the Activity passed
	 * in.
	 */
	public interface OnJoinChartRoom {
		void onSuccess(EMChatRoom value);
		void onError(int code, String msg);
	}
	/**
	 * Builds the recent single-chat list: conversations with at least one message that are neither
	 * group nor chat room, newest last message first.
	 */
	public static List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// The map is iterated while holding its lock; the pairs copied out are then sorted outside
		// it.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0 && 
						conversation.getType() != EMConversationType.ChatRoom && 
						conversation.getType() != EMConversationType.GroupChat) {
					// Each kept conversation is paired with its last message time so the sort
					// compares plain longs without re-reading messages.
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting throws, the trace is printed and the list keeps the map's iteration order.
		try {
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<EMConversation> list = new ArrayList<EMConversation>();
		List<String> userList = new ArrayList<String>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}
	/**
	 * Sorts in place by the Long key, largest first: keys 100, 300, 200 end up as 300, 200, 100.
	 */
	public static void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
			@Override
			public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

				// Values are compared as longs instead of subtracted, which could overflow for
				// far-apart times; equal keys return 0 and keep their order since Collections.sort
				// is stable.
				if (con1.first.longValue() == con2.first.longValue()) {
					return 0;
				} else if (con2.first.longValue() > con1.first.longValue()) {
					return 1;
				} else {
					return -1;
				}
			}

		});
	}
	/**
	 * Callback for getChatRoom; onError takes no details, so a network failure and an empty reply
	 * look alike.
	 */
	public interface onGetChatRoom{
		void onSuccess(List<ChatRoomBean> chatRoomBeen);
		void onError();
	}
	/**
	 * Sends the chat room list request through the app's network layer; unlike the screen and
	 * friend methods it does not check isInit.
	 */
	public static void getChatRoom(final onGetChatRoom room) {
		Request<ChatRoomResponse> request = RequestMaker.getInstance().getChatrooms();
		// If the request succeeds with no result or a null list, onError is called.
		BaseApplication.application.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<ChatRoomResponse>() {
		@Override
		public void onComplete(ChatRoomResponse result, String resultString) {
				if (result!=null&&result.chatRoomBean!=null) {
					room.onSuccess(result.chatRoomBean);
				} else {
					room.onError();
				}
			}

			@Override
			public void onError() {
				room.onError();
			}
		});
	}
	/**
	 * Starts one new unpooled thread per call; nothing waits for it or keeps a reference.
	 */
	private static void HxThread(Runnable runnable) {
		Thread thread=new Thread(runnable);
		thread.start();
	}
	/**
	 * Maps the app package name to a type string: the three known packages give 1, 2 and 3, and
	 * any other name gives 1.
	 */
	public static String getType(String pakges) {
		String type="1";
		if (pakges.equals("com.brameria.oasismedical")) {
			type="1";
		}else if (pakges.equals("com.brameria.hhylyh")) {
			type="2";
		}else if (pakges.equals("com.brameria.hshhylyh")) {
			type="3";
		}
        return type;
	}
}
