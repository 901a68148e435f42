// Stand-in for the Easemob (Hyphenate) call SDK (not served by any registry): video call helper
// (the app only keeps a reference to it).
package com.hyphenate.chat;

public class EMVideoCallHelper {

    EMVideoCallHelper() {
    }
}
