/*
 * Chat screen for one chat room, supporting text and voice messages. Its parameters arrive as a
 * serialized IntoChatVo intent extra. initView builds the input menu, initIm initialises the
 * message list for the room id, and afterInitView sets the title. Outgoing text and voice both
 * pass through sendMessage. sendMessage addresses the message, adds the sender's avatar, name and
 * client type as attributes, and hands it to the chat SDK. The SDK message listener is attached
 * only between onResume and onPause, and every list refresh waits until the list has been
 * initialised.
 */
package com.pridatec.im.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.oasismedical.comment_lib.R;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.base.HXConstants;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatInputMenu;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.pridatec.im.widget.emojicon.EaseEmojicon;

import java.util.List;

/**
 * 聊天室（病友会）聊天：文字和语音消息，标题为聊天室名称
 */
public class GroupChatActivityWithVoice extends BaseChatActivity {

    protected EaseChatMessageList chatList;
    protected EaseChatInputMenu input_menu;
    protected EaseVoiceRecorderView voice_recorder;
    /**
     * Guards every list refresh, because onResume, sends and SDK callbacks can arrive before
     * initIm has run.
     */
    private boolean isMessageListInited;

    @Override
    public IntoChatVo setChatVo() {
        // Returns null when the extra is missing.
        return (IntoChatVo) getIntent().getSerializableExtra("IntoChatVo");
    }

    @Override
    public ChatActivityType setChartType() {
        return ChatActivityType.ChartRoom;
    }

    /**
     * 消息列表和发出消息用的聊天类型
     */
    protected int getChatType() {
        return HXConstants.CHATTYPE_CHATROOM;
    }

    protected EMMessage.ChatType getMessageChatType() {
        return EMMessage.ChatType.ChatRoom;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_chat);
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(v);
            }
        });
        chatList = (EaseChatMessageList) findViewById(R.id.message_list);
        voice_recorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        input_menu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        // Passing null means no big-expression panel.
        input_menu.init(null);
        input_menu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                hideKeyboard();
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                message.addBody(new EMTextMessageBody(content));
                sendMessage(message);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        // The voice file is sent to the current room id. sendMessage then sets the
                        // recipient and chat type again.
                        sendMessage(EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, intoChatVo.getGroupid()));
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }
        });
    }

    @Override
    public void initIm() {
        chatList.init(intoChatVo, intoChatVo.getGroupid(), getChatType(), null);
        isMessageListInited = true;
    }

    @Override
    public void afterInitView() {
        setTitle(intoChatVo.getGroupName());
    }

    /**
     * 加上发送人的头像、名字等扩展属性后发到当前群
     */
    private void sendMessage(EMMessage message) {
        // The recipient and chat type must be set before sendMessage so the SDK routes the message
        // to this room. ChatAllHistoryFragment reads the avatar and ename attributes of received
        // messages as the sender's details. String concatenation turns a null value into the text
        // "null".
        message.setTo(intoChatVo.getGroupid());
        message.setChatType(getMessageChatType());
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            // Scrolls to the message just sent.
            chatList.refreshSelectLast();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isMessageListInited) {
            chatList.refresh();
        }
        // The listener is only attached while the screen is in the foreground. The refresh above
        // picks up anything that arrived while it was paused.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onMessageGetListener(String msgId, String username, EMMessage emMessage, ChatActivityType activityType) {
        if (isMessageListInited) {
            chatList.refreshSelectLast();
        }
    }

    /**
     * 当前群的新消息滚动到最后一条，其余变化只刷新
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Keeps only messages whose recipient is this room's id, so traffic from other
                // chats does not touch this list. Requires a non-null room id.
                if (intoChatVo.getGroupid().equals(message.getTo())) {
                    onMessageGetListener(message.getMsgId(), message.getFrom(), message, chattype);
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            // Delivery and change events refresh in place without scrolling.
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }
    };
}
