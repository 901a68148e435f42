// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): stores the
// conversations in memory; sending a message stores it in the sender's conversation, delivers a
// copy to the receiver's (each member's for a group or chat room) and tells the registered listeners:
// those of a receiver hear onMessageReceived, the sender's onMessageDelivered. A listener belongs to
// the user who was signed in when it was added (the user of the device that listens).
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** Each listener with the user who was signed in when it was added. */
    private final Map<EMMessageListener, String> messageListeners = new LinkedHashMap<EMMessageListener, String>();

    EMChatManager() {
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private static EMConversation conversationOf(String username, String conversationId, EMConversation.EMConversationType type) {
        Map<String, EMConversation> conversations = EMClient.getInstance().conversationsOf(username);
        synchronized (EMClient.getInstance()) {
            EMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new EMConversation(conversationId, type);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    public EMConversation getConversation(String id) {
        Map<String, EMConversation> conversations = EMClient.getInstance().conversationsOf(EMClient.getInstance().getCurrentUser());
        synchronized (EMClient.getInstance()) {
            return conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = getConversation(id);
        if (conversation == null && createIfNotExists) {
            conversation = conversationOf(EMClient.getInstance().getCurrentUser(), id, type);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return EMClient.getInstance().conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    public void loadAllConversations() {
        // everything is already in memory
    }

    public EMMessage getMessage(String messageId) {
        for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values())) {
            EMMessage message = conversation.getMessage(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public boolean updateMessage(EMMessage message) {
        for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values())) {
            if (conversation.getMessage(message.getMsgId()) != null) {
                conversation.appendMessage(message);
                notifyChanged(message);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs synchronously and sets SUCCESS or FAIL at once; the Hyphenate SDK sends in the
     * background and reports the outcome through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        String me = client.getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(me);
        }
        EMConversation.EMConversationType type = typeOf(message.getChatType());
        if (message.getTo() == null || me == null) {
            message.setStatus(EMMessage.Status.FAIL);
            conversationOf(me, String.valueOf(message.getTo()), type).appendMessage(message);
            notifyChanged(message);
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationOf(me, message.getTo(), type).appendMessage(message);

        Map<String, EMMessage> received = new HashMap<String, EMMessage>();
        if (type == EMConversation.EMConversationType.Chat) {
            if (!message.getTo().equals(me) && !client.contactManager().isBlocked(message.getTo(), me)) {
                received.put(message.getTo(), message.copyForReceiver());
                conversationOf(message.getTo(), me, type).appendMessage(received.get(message.getTo()));
            }
        } else {
            // every other user who has this group or room's conversation gets the message
            for (String user : client.users()) {
                if (user.equals(me) || user.length() == 0) {
                    continue;
                }
                EMConversation conversation;
                synchronized (client) {
                    conversation = client.conversationsOf(user).get(message.getTo());
                }
                if (conversation != null) {
                    received.put(user, message.copyForReceiver());
                    conversation.appendMessage(received.get(user));
                }
            }
        }
        // Here the sender's listeners hear onMessageDelivered as soon as the copies are stored; in
        // the Hyphenate SDK it comes only when the receiver's delivery ack arrives.
        for (Map.Entry<EMMessageListener, String> listener : owners().entrySet()) {
            if (received.containsKey(listener.getValue())) {
                listener.getKey().onMessageReceived(Collections.singletonList(received.get(listener.getValue())));
            } else if (listener.getValue().equals(me)) {
                listener.getKey().onMessageDelivered(Collections.singletonList(message));
            }
        }
    }

    /** Puts a message into the signed-in user's conversation with its peer without sending it. */
    public void saveMessage(EMMessage message) {
        String peer = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        conversationOf(EMClient.getInstance().getCurrentUser(), String.valueOf(peer), typeOf(message.getChatType())).appendMessage(message);
        notifyChanged(message);
    }

    /**
     * The to argument is ignored, and onMessageRead goes to every registered listener, whichever
     * user owns it. In the Hyphenate SDK, the read ack goes to the peer, and the event is heard on
     * the sender's side.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMMessage message = getMessage(messageId);
        if (message == null) {
            throw new HyphenateException("message " + messageId + " not found");
        }
        message.acked = true;
        message.unread = false;
        List<EMMessage> read = Collections.singletonList(message);
        for (EMMessageListener listener : listeners()) {
            listener.onMessageRead(read);
        }
    }

    public synchronized void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.containsKey(listener)) {
            messageListeners.put(listener, String.valueOf(EMClient.getInstance().getCurrentUser()));
        }
    }

    public synchronized void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private synchronized List<EMMessageListener> listeners() {
        return new ArrayList<EMMessageListener>(messageListeners.keySet());
    }

    private synchronized Map<EMMessageListener, String> owners() {
        return new LinkedHashMap<EMMessageListener, String>(messageListeners);
    }

    private void notifyChanged(EMMessage message) {
        for (EMMessageListener listener : listeners()) {
            listener.onMessageChanged(message, null);
        }
    }
}
