/*
 * Callback that receives a single text tip message.
 */
package com.brameria.oasismedical.tengxuncallvideo.trtcsdk.view;

public interface TipsView {
    void onTipsInfo(String msg);
}
