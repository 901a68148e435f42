// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): the SDK's entry point. It keeps
// the logged-in user, the users' nicknames, and (through its managers) every user's conversations in
// memory in this process, so messages that one user sends reach the others.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static V2TIMManager instance;
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();

    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<V2TIMSDKListener>();
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new ArrayList<V2TIMSimpleMsgListener>();
    private final Map<String, String> nickNames = new HashMap<String, String>();
    private String loginUser;

    private V2TIMManager() {
    }

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Unlike the real SDK, which uses the context, sdkAppID and config, this stub ignores them and
     * always returns true after registering the listener.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        addIMSDKListener(listener);
        return true;
    }

    /**
     * Unlike the real SDK, which checks userSig with the server, this stub ignores userSig and
     * logs in any userID at once, on the caller's thread.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        for (V2TIMSDKListener listener : sdkListeners()) {
            listener.onConnecting();
        }
        synchronized (this) {
            loginUser = userID;
        }
        for (V2TIMSDKListener listener : sdkListeners()) {
            listener.onConnectSuccess();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser == null) {
                if (callback != null) {
                    callback.onError(6014, "not logged in");
                }
                return;
            }
            nickNames.put(loginUser, info.getNickName());
            info.userID = loginUser;
        }
        for (V2TIMSDKListener listener : sdkListeners()) {
            listener.onSelfInfoUpdated(info);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Makes the logged-in user a member of the group, so its messages reach them.
     */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // Unlike the real SDK, no join request is sent and the message is ignored; membership is
        // only a group conversation with no message added for this user.
        String me = getLoginUser();
        if (me == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return;
        }
        conversationManager.addMessage(me, V2TIMConversation.V2TIM_GROUP, groupID, null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    synchronized String nickNameOf(String userID) {
        return nickNames.get(userID);
    }

    public synchronized void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public synchronized void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    private synchronized List<V2TIMSDKListener> sdkListeners() {
        return new ArrayList<V2TIMSDKListener>(sdkListeners);
    }

    synchronized List<V2TIMSimpleMsgListener> simpleMsgListeners() {
        return new ArrayList<V2TIMSimpleMsgListener>(simpleMsgListeners);
    }
}
