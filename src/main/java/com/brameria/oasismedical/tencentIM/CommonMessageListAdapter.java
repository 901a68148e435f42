/*
 * Binds each group conversation from the IM SDK to one row. A row shows the name, a one-line
 * preview of the last message, its time and an unread badge, and has a click handler that opens
 * TUIGroupChatActivity2 for that group. convert runs every time a row is bound, so each view is
 * set again, including the badge visibility and the listener, to clear leftovers from a recycled
 * row.
 */
package com.brameria.oasismedical.tencentIM;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.oasismedical.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息中心的群会话：群名、最后一条消息、时间和未读数；点击进入群聊
 */
public class CommonMessageListAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {
    /**
     * One formatter serves every row this adapter binds and gives minute-level times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private MessageChatListActivity activity;

    public CommonMessageListAdapter(int layoutResId, List<V2TIMConversation> data, MessageChatListActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final V2TIMConversation item) {
        helper.setText(R.id.tv_user_name_sex_age, item.getShowName());
        V2TIMMessage lastMessage = item.getLastMessage();
        String content = "";
        String time = "";
        if (lastMessage != null) {
            // Text content comes first; a voice or image message gets a placeholder, and any other
            // type leaves the preview empty.
            if (lastMessage.getTextElem() != null && lastMessage.getTextElem().getText() != null) {
                content = lastMessage.getTextElem().getText();
            } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                content = "[语音]";
            } else if (lastMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                content = "图片";
            }
            // The SDK timestamp is in seconds, so it is multiplied by 1000 to give the
            // milliseconds that Date expects. With no last message, both time and preview stay
            // empty.
            time = dateFormat.format(new Date(lastMessage.getTimestamp() * 1000));
        }
        helper.setText(R.id.tv_message_content, content);
        helper.setText(R.id.tv_time, time);
        TextView tv_unread_num = helper.getView(R.id.tv_unread_num);
        // A count of 0 hides the badge instead of showing "0".
        if (item.getUnreadCount() > 0) {
            tv_unread_num.setVisibility(View.VISIBLE);
            tv_unread_num.setText(item.getUnreadCount() + "");
        } else {
            tv_unread_num.setVisibility(View.GONE);
        }
        helper.getView(R.id.relativeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TUIGroupChatActivity2.class);
                // The group ID is passed as both groupId and chatId, and chatType marks the chat
                // as a group chat.
                intent.putExtra("groupId", item.getGroupID());
                intent.putExtra("groupName", item.getShowName());
                intent.putExtra("chatId", item.getGroupID());
                intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                activity.startActivity(intent);
            }
        });
    }
}
