// Stand-in for the Tencent TRTC SDK (not served by any registry): plain room client that lets the code
// run. Entering a room succeeds (reported to the listener on the main thread); no media flows and no
// other user joins; leaving is reported to the listener set at that time.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudioMuted;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    public synchronized void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private synchronized TRTCCloudListener listener() {
        return listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener current = listener();
                if (current != null) {
                    current.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
                }
            }
        });
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        params = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener current = listener();
                if (current != null) {
                    current.onExitRoom(0);
                }
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
    }

    public void updateLocalView(TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }
}
