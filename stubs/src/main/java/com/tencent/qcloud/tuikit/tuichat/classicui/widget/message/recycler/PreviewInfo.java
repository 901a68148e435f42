// Stand-in for Tencent TUIKit (TUIChat, the project's module; not served by any registry): a picture to preview (its url).
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler;

public class PreviewInfo {

    private final String url;

    public PreviewInfo(String url) {
        this.url = url;
    }
}
