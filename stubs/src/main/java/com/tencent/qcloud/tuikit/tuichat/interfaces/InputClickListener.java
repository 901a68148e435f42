// Stand-in for Tencent TUIKit (TUIChat, not served by any registry), the project's module): what a dialog's
// confirm button hands back (the typed text, or the three ratings and the text of an appraisal).
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface InputClickListener {

    void onClick(String content);

    default void onClick(float quality, float attitude, float timely, String content) {
    }
}
