// Stand-in for the Easemob (Hyphenate) call SDK (not served by any registry): the running call.
package com.hyphenate.chat;

public class EMCallSession {

    private final String ext;

    EMCallSession(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }
}
