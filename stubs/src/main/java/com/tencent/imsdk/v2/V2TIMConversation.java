// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): one conversation (one-to-one or
// group) of the logged-in user, with its messages in time order.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String userID;
    private final String groupID;
    final List<V2TIMMessage> messages = new ArrayList<V2TIMMessage>();

    V2TIMConversation(int type, String id) {
        this.type = type;
        if (type == V2TIM_GROUP) {
            this.groupID = id;
            this.userID = null;
        } else {
            this.userID = id;
            this.groupID = null;
        }
    }

    public int getType() {
        return type;
    }

    public String getGroupID() {
        return groupID;
    }

    /**
     * The group's name (its group_name field) or the other user's nickname, else the id.
     */
    public String getShowName() {
        if (type == V2TIM_GROUP) {
            String name = V2TIMManager.getGroupManager().groupName(groupID);
            return name != null ? name : groupID;
        }
        String nickName = V2TIMManager.getInstance().nickNameOf(userID);
        return nickName != null ? nickName : userID;
    }

    public synchronized V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (V2TIMMessage message : messages) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Nobody is @-mentioned in this stand-in's messages.
     */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return new ArrayList<V2TIMGroupAtInfo>();
    }

    synchronized long lastTime() {
        V2TIMMessage last = getLastMessage();
        return last == null ? 0 : last.timestamp;
    }
}
