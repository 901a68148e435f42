// Stand-in for Tencent TIMPush (not served by any registry): a received push.
package com.tencent.qcloud.tim.push;

public class TIMPushMessage {

    private final String title;
    private final String desc;
    private final String ext;

    TIMPushMessage(String title, String desc, String ext) {
        this.title = title;
        this.desc = desc;
        this.ext = ext;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        return "TIMPushMessage{title='" + title + "', desc='" + desc + "', ext='" + ext + "'}";
    }
}
