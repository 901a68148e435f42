/*
 * Reuses the chat-room screen for group chats by overriding the hooks that pick the screen type,
 * the message list's chat type and the chat type stamped on outgoing messages.
 */
package com.pridatec.im.activity;

import com.hyphenate.chat.EMMessage;
import com.pridatec.im.base.HXConstants;
import com.pridatec.im.vo.ChatActivityType;

/**
 * 群组聊天：和聊天室聊天相同的界面，会话和消息为群聊类型
 */
public class ChatGroupActivityWithVoice extends GroupChatActivityWithVoice {

    @Override
    public ChatActivityType setChartType() {
        return ChatActivityType.GroupChart;
    }

    @Override
    protected int getChatType() {
        return HXConstants.CHATTYPE_GROUP;
    }

    @Override
    protected EMMessage.ChatType getMessageChatType() {
        return EMMessage.ChatType.GroupChat;
    }
}
