// Stand-in for the Easemob (Hyphenate) chat SDK (not served by any registry): joining a chat room
// opens its conversation for the logged-in user, so the room's messages reach them.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {

    private final Map<String, EMChatRoom> rooms = new HashMap<String, EMChatRoom>();

    EMChatRoomManager() {
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (EMClient.getInstance().getCurrentUser() == null) {
            callback.onError(201, "not logged in");
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = rooms.get(roomId);
            if (room == null) {
                // Any id gets a room here; the SDK rejects unknown ones.
                room = new EMChatRoom(roomId, roomId);
                rooms.put(roomId, room);
            }
        }
        EMClient.getInstance().chatManager().getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
        callback.onSuccess(room);
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }
}
