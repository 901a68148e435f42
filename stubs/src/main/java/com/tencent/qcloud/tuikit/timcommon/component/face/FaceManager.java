// Stand-in for Tencent TUIKit (TIMCommon, not served by any registry): puts a message's text in a TextView
// (emoji codes stay as text: no emoji pictures here).
package com.tencent.qcloud.tuikit.timcommon.component.face;

import android.widget.TextView;

public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content, boolean typing) {
        textView.setText(content);
    }
}
