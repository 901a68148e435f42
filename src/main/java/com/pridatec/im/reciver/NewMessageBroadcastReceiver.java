/*
 * Handles an incoming-message broadcast: it loads the message by id from the Hyphenate chat store,
 * may tag it with a fixed avatar and name, then routes it by chat type. Each branch re-broadcasts
 * msgId and username extras; group and chat room messages always show a notification and use
 * chat_broadcast_action, while the action for single chats depends on whether the sender equals
 * StaticChatObject.chatObj.
 */
package com.pridatec.im.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pridatec.im.base.StaticChatObject;
import com.pridatec.im.util.NotifucationUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;

/**
 *	广播，接收新消息
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver
{	
	private String avatar,ename;
	/**
	 * Set on each onReceive so the helper methods can show notifications and send broadcasts.
	 */
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.context=context;
		// Any exception thrown below is caught and ignored, so handling just stops at the failing
		// step.
		try {
			// Stops an ordered broadcast here so lower-priority receivers don't get it.
			abortBroadcast();//中断广播
		   String msgId= intent.getStringExtra("msgid");
		   String from=intent.getStringExtra("from");
		   // The message is looked up locally by the msgid extra rather than read from the intent.
		   EMMessage emMessage = EMClient.getInstance().chatManager().getMessage(msgId);
		   // 发送方不是纯数字账号时，按客服消息处理
		   try {
			   // Only the NumberFormatException path writes the fixed avatar and name into the
			   // message and saves them with updateMessage; a numeric sender leaves the fields
			   // with whatever they already hold.
			   Long.parseLong(from);
		   } catch (Exception e) {
			avatar="http://203.0.113.82:8080/oasis/upldate/icon/20150526boy.jpg";
			ename="示例客服";
			emMessage.setAttribute("avatar", avatar);
			emMessage.setAttribute("ename", ename);
			EMClient.getInstance().chatManager().updateMessage(emMessage);
		   }
		    EMClient.getInstance().chatManager().getConversation(from);
			String to=emMessage.getTo();
			// username differs per branch: the message's to (the group or room id) for group and
			// room chats, the sender for single chats.
			if (emMessage.getChatType() == ChatType.GroupChat)
			{
				doGroupChatMessage(msgId, to, emMessage,avatar,ename);
			} else if ((emMessage.getChatType() == ChatType.Chat))
			{
				doChatMessage(msgId, emMessage.getFrom(), emMessage,avatar,ename);
				Log.e("chatdebug", "chat-=-----");
			} else if ((emMessage.getChatType() == ChatType.ChatRoom))
			{
				doRoomChatMessage(msgId, to, emMessage);
			}
		} catch (Exception e) {
		}
	}
	private void doChatMessage(String msgId,String username, EMMessage emMessage,String avatar,String ename)
	{
		// Only when the sender is the open chat's peer is the chat_broadcast_action intent sent;
		// otherwise a notification is shown and the chatF action goes out instead.
		if (username.equals(StaticChatObject.chatObj))
		{
			Intent intent=new Intent();
			intent.setAction("chat_broadcast_action");
			intent.putExtra("msgId",msgId);
			intent.putExtra("username",username);
			context.sendBroadcast(intent);
		}else
		{
			
			NotifucationUtil.getInstence(context).showChartNotifi(emMessage);
			
			
			Intent intent=new Intent();
			intent.setAction("chatF_broadcast_action");
			intent.putExtra("msgId",msgId);
			intent.putExtra("username",username);
			context.sendBroadcast(intent);
		}
	
	}
	private void doGroupChatMessage(String msgId,String username, EMMessage emMessage,String avatar,String ename)
	{
		NotifucationUtil.getInstence(context).showChartNotifi(emMessage);
		Intent intent=new Intent();
		intent.setAction("chat_broadcast_action");
		intent.putExtra("msgId",msgId);
		intent.putExtra("username",username);
		context.sendBroadcast(intent);
	}
	private void doRoomChatMessage(String msgId,String username, EMMessage emMessage)
	{
		NotifucationUtil.getInstence(context).showChartNotifi(emMessage);
		Intent intent=new Intent();
		intent.setAction("chat_broadcast_action");
		intent.putExtra("msgId",msgId);
		intent.putExtra("username",username);
		context.sendBroadcast(intent);
	}

}
