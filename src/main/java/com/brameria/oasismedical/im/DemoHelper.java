/*
 * Lazily created singleton whose only state is the public flag for a voice or video call in
 * progress.
 */
package com.brameria.oasismedical.im;

/**
 * 通话状态的共享记录
 */
public class DemoHelper {

    private static DemoHelper instance;

    /**
     * 是否正在语音/视频通话
     */
    public boolean isVoiceCalling;

    private DemoHelper() {
    }

    /**
     * Synchronized so that two threads cannot create separate instances.
     */
    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }
}
