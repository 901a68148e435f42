/*
 * Hosts TUIGroupChatFragment1 for a group chat. initChat reads isStart, groupId and isJianKangZX
 * from the launching intent, stores IM chat type "1", and sets the ChatInfo group chat type to "2"
 * or "1" depending on isJianKangZX. It then gives the intent's extras, groupId, isStart and the
 * ChatInfo as GroupInfo to a new fragment wired to a GroupChatPresenter. The status bar is styled
 * after the fragment transaction is queued.
 */
package com.brameria.oasismedical.tencentIM;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.util.StatusBarUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

public class TUIGroupChatActivity1 extends TUIBaseChatActivity {
    private static final String TAG = TUIGroupChatActivity1.class.getSimpleName();
    private TUIGroupChatFragment1 chatFragment;
    private String groupId;
    private GroupChatPresenter presenter;
    private boolean isStart = false;
    String patientName;
    String orderStatus;
    long  countdownTime;
    boolean hasFilledReport;
    String graphicId;
    String toChatUsername;

    @Override
    public void initChat(ChatInfo chatInfo) {
        TUIChatLog.i(TAG, "inti chat " + chatInfo);
        // Missing extras fall back to isStart false and a null groupId.
        isStart = getIntent().getBooleanExtra("isStart", false);
        groupId = getIntent().getStringExtra("groupId");
        // A chat that is not a group only shows a toast; it can't be cast to GroupInfo below.
        if (!TUIChatUtils.isGroupChat(chatInfo.getType())) {
            Log.d(TAG, "init group chat failed , chatInfo = " + chatInfo);
            ToastUtil.toastShortMessage("init group chat failed.");
            return;
        }
        // getExtras() must be non-null here; a missing isJianKangZX key reads as false, which
        // gives group chat type "1".
        boolean isJianKangZX = getIntent().getExtras().getBoolean("isJianKangZX");
        // The stored chat type is only written after the group check, so a non-group chat leaves
        // the previous value in place.
        SharedPrefHelper.getInstance().setIMChatType("1");
        if(isJianKangZX){
            chatInfo.setGroupChatType("2");
        }else {
            chatInfo.setGroupChatType("1");
        }
        GroupInfo groupInfo = (GroupInfo) chatInfo;
        Log.d(TAG,"=====groupInfo:"+groupInfo);
        Log.d(TAG,"=====graphicId1:"+graphicId);
        chatFragment = new TUIGroupChatFragment1();
        // The fragment receives every extra from the launching intent plus the three entries added
        // below.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("groupId", groupId);
        bundle.putBoolean("isStart", isStart);
        bundle.putSerializable("chatInfo", groupInfo);
        chatFragment.setArguments(bundle);
        presenter = new GroupChatPresenter();
        // The presenter's listeners are set up before the fragment gets the presenter.
        presenter.initListener();
        chatFragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the replace go ahead even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();

        initStatusBarView();

    }

    private void initStatusBarView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // This last call always sets an opaque white bar, after the optional translucent fallback
        // above.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffffff"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to the fragment created in initChat.
        chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
