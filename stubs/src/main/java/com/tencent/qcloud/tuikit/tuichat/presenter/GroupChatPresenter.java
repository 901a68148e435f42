// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): keeps a group chat's messages
// (from the IM stand-in), reloads them when the group's conversation changes, and sends text.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatPresenter {

    private static final int PAGE = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<V2TIMMessage> messages = new ArrayList<V2TIMMessage>();
    private GroupInfo groupInfo;
    private Runnable onMessagesChanged;
    private V2TIMConversationListener conversationListener;

    public GroupChatPresenter() {
    }

    public void initListener() {
        conversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                onConversationChanged(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (V2TIMConversation conversation : conversationList) {
                    if (groupInfo != null && groupInfo.getId() != null && groupInfo.getId().equals(conversation.getGroupID())) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadMessages();
                            }
                        });
                        return;
                    }
                }
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    /**
     * Opens the group's chat: the logged-in user joins the group, so its messages reach them.
     */
    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        V2TIMManager.getInstance().joinGroup(groupInfo.getId(), "", null);
    }

    public void setOnMessagesChanged(Runnable onMessagesChanged) {
        this.onMessagesChanged = onMessagesChanged;
    }

    /**
     * Oldest first.
     */
    public List<V2TIMMessage> getMessages() {
        return messages;
    }

    public void loadMessages() {
        if (groupInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupInfo.getId(), PAGE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                messages.clear();
                messages.addAll(list);
                Collections.reverse(messages);
                V2TIMManager.getMessageManager().markGroupMessageAsRead(groupInfo.getId(), null);
                if (onMessagesChanged != null) {
                    onMessagesChanged.run();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void sendTextMessage(String text, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, null, groupInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, callback);
    }

    public void destroy() {
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }
    }
}
