// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): the chat info of a group conversation.
package com.tencent.qcloud.tuikit.tuichat.bean;

public class GroupInfo extends ChatInfo {
}
