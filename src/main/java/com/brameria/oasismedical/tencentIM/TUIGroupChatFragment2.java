package com.brameria.oasismedical.tencentIM;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;

/**
 * 家庭保健、私人医生群聊页面（TUIGroupChatActivity2）：群信息由参数"chatInfo"给出
 */
public class TUIGroupChatFragment2 extends TUIGroupChatFragment {
}
