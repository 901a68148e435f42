// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): base of a chat screen. It reads
// the chat from the intent (chatId, chatType, groupName), hands it to initChat, and gives the
// subclass an empty_view container for its chat fragment.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

public abstract class TUIBaseChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.empty_view);
        setContentView(container);

        int chatType = getIntent().getIntExtra("chatType", V2TIMConversation.V2TIM_C2C);
        ChatInfo chatInfo = chatType == V2TIMConversation.V2TIM_GROUP ? new GroupInfo() : new ChatInfo();
        chatInfo.setType(chatType);
        chatInfo.setId(getIntent().getStringExtra("chatId"));
        chatInfo.setChatName(getIntent().getStringExtra("groupName"));
        initChat(chatInfo);
    }

    public abstract void initChat(ChatInfo chatInfo);
}
