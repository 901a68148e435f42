// Stand-in for Tencent TUIKit (TUIChat, not served by any registry), the project's module): payload of the
// chat card taps that the message rows post on the EventBus.
package com.tencent.qcloud.tuikit.tuichat.bean.message.chat;

public class DrugMessageEvent {

    public String args;
    public String message;
    public String suggest;
}
