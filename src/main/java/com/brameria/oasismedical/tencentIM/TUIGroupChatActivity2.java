/*
 * Hosts TUIGroupChatFragment2 for a conversation. initChat sets the stored IM chat type and the
 * ChatInfo group chat type from the conversation type: a group gives "2" and "3", anything else
 * gives "3" and "4". A groupType extra of "private_doctor" then replaces the group chat type with
 * "5". The intent's extras plus the ChatInfo go to a new fragment wired to a GroupChatPresenter.
 */
package com.brameria.oasismedical.tencentIM;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class TUIGroupChatActivity2 extends TUIBaseChatActivity {
    private static final String TAG = TUIGroupChatActivity2.class.getSimpleName();
    private TUIGroupChatFragment2 chatFragment;

    private GroupChatPresenter presenter;
    /**
     * Defaults to "guests", which is also used when the intent has no groupType extra.
     */
    private String groupType = "guests";

    @Override
    public void initChat(ChatInfo chatInfo) {
        // getExtras() must be non-null here; a missing key yields "guests", which leaves the type
        // chosen above unchanged.
        groupType = getIntent().getExtras().getString("groupType", "guests");
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            SharedPrefHelper.getInstance().setIMChatType("2");
            chatInfo.setGroupChatType("3");
        } else {
            SharedPrefHelper.getInstance().setIMChatType("3");
            chatInfo.setGroupChatType("4");
        }
        Log.d("TAG","=============groupType:"+groupType);
        // Only the exact value private_doctor overrides the group chat type, for any conversation
        // type; the stored IM chat type stays "2" or "3".
        if(!groupType.equals("") && groupType.equals("private_doctor")){
            chatInfo.setGroupChatType("5");
            Log.d("TAG","=============groupType5:"+groupType);
        }
        GroupInfo groupInfo = (GroupInfo) chatInfo;
        chatFragment = new TUIGroupChatFragment2();
        // The fragment gets all of the intent's extras, including groupType, plus the chatInfo
        // entry.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("chatInfo", groupInfo);
        chatFragment.setArguments(bundle);
        presenter = new GroupChatPresenter();
        presenter.initListener();
        chatFragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        initStatusBarView();
    }

    private void initStatusBarView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // This last call always sets an opaque blue bar, after the optional translucent fallback
        // above.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ff3999ff"));
    }
}
