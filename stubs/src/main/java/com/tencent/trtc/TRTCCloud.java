// Stand-in for the Tencent TRTC SDK (not served by any registry): plain room client that lets the code
// run. Each app (its application context) has one shared instance; entering a room succeeds (reported to
// the listener on the main thread), and the users who are in the same room are told of each other
// (onRemoteUserEnterRoom / onRemoteUserLeaveRoom); no media flows.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * This client never fails: no sdkAppId or userSig is checked, and onUserVideoAvailable and onError
 * are never raised, unlike the SDK, which reports both.
 */
public class TRTCCloud {

    /** The shared instance of each app, by its application context. */
    private static final Map<Context, TRTCCloud> sharedInstances = new HashMap<Context, TRTCCloud>();
    /** The instances in each room. */
    private static final Map<Integer, List<TRTCCloud>> rooms = new HashMap<Integer, List<TRTCCloud>>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean localAudioMuted;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TRTCCloud instance = sharedInstances.get(app);
        if (instance == null) {
            instance = new TRTCCloud();
            sharedInstances.put(app, instance);
        }
        return instance;
    }

    /** Drops the shared instances that are in no room. */
    public static synchronized void destroySharedInstance() {
        // Unlike the SDK, which frees its one instance, this keeps any instance still in a room,
        // so a later sharedInstance call for that app returns that same object.
        sharedInstances.values().removeIf(instance -> instance.params == null);
    }

    /** The others in the room, after this instance came in (or left). */
    private static synchronized List<TRTCCloud> others(TRTCCloud self, int roomId, boolean in) {
        List<TRTCCloud> members = rooms.get(roomId);
        if (members == null) {
            members = new ArrayList<TRTCCloud>();
            rooms.put(roomId, members);
        }
        members.remove(self);
        List<TRTCCloud> others = new ArrayList<TRTCCloud>(members);
        if (in) {
            members.add(self);
        }
        return others;
    }

    private void tell(Runnable event) {
        mainHandler.post(event);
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

    /**
     * Entering always succeeds: onEnterRoom gets the elapsed milliseconds, at least 1, whereas the
     * SDK gives a negative error code when entry fails.
     */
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
        final String me = params.userId;
        for (final TRTCCloud other : others(this, params.roomId, true)) {
            final String them = other.params.userId;
            other.tell(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener();
                    if (l != null) {
                        l.onRemoteUserEnterRoom(me);
                    }
                }
            });
            tell(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = listener();
                    if (l != null) {
                        l.onRemoteUserEnterRoom(them);
                    }
                }
            });
        }
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        final String me = params.userId;
        List<TRTCCloud> others = others(this, params.roomId, false);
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
        for (final TRTCCloud other : others) {
            other.tell(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = other.listener();
                    if (l != null) {
                        l.onRemoteUserLeaveRoom(me, 0);
                    }
                }
            });
        }
    }

    /**
     * Only passes the camera facing to the device manager; unlike the SDK, nothing is captured or
     * drawn into the view.
     */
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

    /**
     * No remote video is ever drawn into the view, unlike the SDK.
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }
}
