package com.brameria.oasismedical.tencentIM;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;

/**
 * 问诊群聊页面（TUIGroupChatActivity1）：群信息由参数"chatInfo"给出
 */
public class TUIGroupChatFragment1 extends TUIGroupChatFragment {
}
