// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): the SDK's entry point.
// It keeps the logged-in user and, in memory in this process, every user's conversations, so a
// message that one user sends is stored for the sender and delivered to the receiver.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything here happens in memory and at once. Login only records the user name, then calls each
 * connection listener's onConnected and the callback on the caller's thread, where the real SDK
 * logs in with the server in the background. isConnected only tells whether a user is set.
 */
public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();

    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    /**
     * Conversations of each user, by user name, then by conversation id.
     */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<String, Map<String, EMConversation>>();
    private final Map<String, String> nicks = new HashMap<String, String>();

    private String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        List<EMConnectionListener> listeners;
        synchronized (this) {
            currentUser = username;
            listeners = new ArrayList<EMConnectionListener>(connectionListeners);
        }
        for (EMConnectionListener listener : listeners) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nickname);
        return true;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * The conversations of the given user (the logged-in one when null).
     */
    synchronized Map<String, EMConversation> conversationsOf(String username) {
        String key = username == null ? "" : username;
        Map<String, EMConversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }

    synchronized List<String> users() {
        return new ArrayList<String>(conversationsByUser.keySet());
    }
}
