// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): every user's conversations, in
// memory; tells the listeners when the logged-in user's conversations change.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    private final Map<String, Map<String, V2TIMConversation>> conversationsByUser = new HashMap<String, Map<String, V2TIMConversation>>();
    private final List<V2TIMConversationListener> listeners = new ArrayList<V2TIMConversationListener>();

    V2TIMConversationManager() {
    }

    private synchronized Map<String, V2TIMConversation> conversationsOf(String userID) {
        Map<String, V2TIMConversation> conversations = conversationsByUser.get(userID);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, V2TIMConversation>();
            conversationsByUser.put(userID, conversations);
        }
        return conversations;
    }

    /**
     * The user's conversation with the given peer user or group, made when missing; tells the
     * listeners when it is the logged-in user's.
     */
    V2TIMConversation addMessage(String owner, int type, String id, V2TIMMessage message) {
        V2TIMConversation conversation;
        boolean isNew = false;
        synchronized (this) {
            Map<String, V2TIMConversation> conversations = conversationsOf(owner);
            String conversationID = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + id;
            conversation = conversations.get(conversationID);
            if (conversation == null) {
                conversation = new V2TIMConversation(type, id);
                conversations.put(conversationID, conversation);
                isNew = true;
            }
        }
        if (message != null) {
            synchronized (conversation) {
                conversation.messages.add(message);
            }
        }
        // a conversation shows in the list (and its listeners hear of it) from its first message on
        if (message != null && owner.equals(V2TIMManager.getInstance().getLoginUser())) {
            synchronized (conversation) {
                isNew = conversation.messages.size() == 1;
            }
            List<V2TIMConversation> changed = Collections.singletonList(conversation);
            for (V2TIMConversationListener listener : listeners()) {
                if (isNew) {
                    listener.onNewConversation(changed);
                } else {
                    listener.onConversationChanged(changed);
                }
            }
        }
        return conversation;
    }

    synchronized V2TIMConversation find(String owner, String conversationID) {
        return conversationsOf(owner).get(conversationID);
    }

    synchronized List<String> usersWith(String conversationID) {
        List<String> users = new ArrayList<String>();
        for (Map.Entry<String, Map<String, V2TIMConversation>> entry : conversationsByUser.entrySet()) {
            if (entry.getValue().containsKey(conversationID)) {
                users.add(entry.getKey());
            }
        }
        return users;
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<V2TIMConversation>();
        synchronized (this) {
            for (V2TIMConversation conversation : conversationsOf(me).values()) {
                if (filter == null || filter.getConversationType() == 0 || filter.getConversationType() == conversation.getType()) {
                    all.add(conversation);
                }
            }
        }
        Collections.sort(all, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation c1, V2TIMConversation c2) {
                return Long.compare(c2.lastTime(), c1.lastTime());
            }
        });
        int start = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int end = (int) Math.min((long) start + Math.max(count, 0), all.size());
        final V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<V2TIMConversation>(all.subList(start, end)), end >= all.size(), end);
        // like the SDK, the answer comes later on the main thread, not inside the call
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Both callbacks here run inside the call, unlike the success answer of
     * getConversationListByFilter and the Tencent SDK, which answers later on the main thread.
     */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        synchronized (this) {
            conversationsOf(me).remove(conversationID);
        }
        List<String> deleted = Collections.singletonList(conversationID);
        for (V2TIMConversationListener listener : listeners()) {
            listener.onConversationDeleted(deleted);
        }
        callback.onSuccess();
    }

    public synchronized void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<V2TIMConversationListener> listeners() {
        return new ArrayList<V2TIMConversationListener>(listeners);
    }
}
