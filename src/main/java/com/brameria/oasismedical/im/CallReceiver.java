/*
 * Broadcast receiver that opens the private video call screen. It combines the logged-in user's
 * chat account, avatar and ids with the caller id, name and avatar from the broadcast into an
 * IntoChatVo, and passes that along with the original extras.
 */
package com.brameria.oasismedical.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brameria.oasismedical.im.activity.NewPrivateVideoActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;

/**
 * 聊天SDK的来电广播（应用自己发起语音、视频通话时也发这一广播，isComingCall为false）：
 * 带着广播里的通话信息打开和对方的聊天通话页面
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CallReceiver", "app received a incoming call");
        IntoChatVo me = BaseApplication.getChatVo();
        // With no current chat user there is no account to place the call from, so the broadcast
        // is ignored.
        if (me == null) {
            return;
        }
        String from = intent.getStringExtra("from");
        IntoChatVo vo = new IntoChatVo(me.getCurrentUsername(), me.getCurrentPassword(), from, me.getAvatar(),
                me.getEname(), intent.getStringExtra("name"), me.getCid(), intent.getStringExtra("head"), "");
        Intent call = new Intent(context, NewPrivateVideoActivity.class);
        // All original extras are copied first, so the call screen also sees fields this receiver
        // does not read.
        call.putExtras(intent);
        call.putExtra("IntoChatVo", vo);
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(call);
    }
}
