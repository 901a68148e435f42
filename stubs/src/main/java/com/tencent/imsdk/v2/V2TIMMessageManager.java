// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): makes and sends messages. A sent
// message is kept in the sender's conversation and a copy in the receiver's (each group member's for a
// group); the logged-in receiver's listeners get it.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_IMAGE, null, imagePath);
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(6014, "not logged in");
            return null;
        }
        if ((receiver == null || receiver.length() == 0) && (groupID == null || groupID.length() == 0)) {
            callback.onError(6017, "no receiver");
            return null;
        }
        message.sender = me;
        message.nickName = manager.nickNameOf(me);
        message.timestamp = System.currentTimeMillis() / 1000;
        message.read = true;
        V2TIMConversationManager conversations = V2TIMManager.getConversationManager();
        if (groupID != null && groupID.length() > 0) {
            message.groupID = groupID;
            conversations.addMessage(me, V2TIMConversation.V2TIM_GROUP, groupID, message);
            for (String member : conversations.usersWith("group_" + groupID)) {
                if (!member.equals(me)) {
                    conversations.addMessage(member, V2TIMConversation.V2TIM_GROUP, groupID, message.copyForReceiver());
                }
            }
        } else {
            boolean receiverOnline = receiver.equals(me);
            // messages for online users only are not kept
            if (!onlineUserOnly) {
                conversations.addMessage(me, V2TIMConversation.V2TIM_C2C, receiver, message);
                if (!receiverOnline) {
                    V2TIMMessage copy = message.copyForReceiver();
                    conversations.addMessage(receiver, V2TIMConversation.V2TIM_C2C, me, copy);
                }
            }
            // Listeners get the message only when the logged-in user sends to themselves, because
            // this process holds one logged-in user; with the real SDK the receiver's own client
            // gets it.
            if (receiverOnline && message.getTextElem() != null) {
                V2TIMUserInfo sender = new V2TIMUserInfo(me, message.nickName);
                for (V2TIMSimpleMsgListener listener : manager.simpleMsgListeners()) {
                    listener.onRecvC2CTextMessage(message.msgID, sender, message.getTextElem().getText());
                }
            }
        }
        callback.onSuccess(message);
        return message.msgID;
    }

    /**
     * Up to count messages of the logged-in user's conversation with the group, older than
     * lastMsg (the newest when null), newest first.
     */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        // History comes only from this process's memory, not from the server as with the real SDK.
        List<V2TIMMessage> result = new ArrayList<V2TIMMessage>();
        V2TIMConversation conversation = V2TIMManager.getConversationManager().find(me, "group_" + groupID);
        if (conversation != null) {
            synchronized (conversation) {
                int end = conversation.messages.size();
                if (lastMsg != null) {
                    end = conversation.messages.indexOf(lastMsg);
                    if (end < 0) {
                        end = conversation.messages.size();
                    }
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(conversation.messages.get(i));
                }
            }
        }
        callback.onSuccess(result);
    }

    /**
     * Marks the logged-in user's messages of the group as read.
     */
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMConversation conversation = me == null ? null : V2TIMManager.getConversationManager().find(me, "group_" + groupID);
        if (conversation != null) {
            synchronized (conversation) {
                for (V2TIMMessage message : conversation.messages) {
                    message.read = true;
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
