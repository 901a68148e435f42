// Stand-in for the Easemob (Hyphenate) call SDK (not served by any registry): plain voice/video
// call manager that lets the code run. It keeps the call state and tells the listeners of each
// change; no media flows and no remote party answers.
package com.hyphenate.chat;

import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {

    private final List<EMCallStateChangeListener> listeners = new ArrayList<EMCallStateChangeListener>();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private EMCallStateChangeListener.CallState callState = EMCallStateChangeListener.CallState.IDLE;
    private EMCallSession currentSession;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView oppositeSurface;

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.action.incoming_call";
    }

    public void makeVideoCall(String username, String ext) throws EMServiceNotReadyException {
        makeCall(username, ext);
    }

    public void makeVoiceCall(String username, String ext) throws EMServiceNotReadyException {
        makeCall(username, ext);
    }

    private void makeCall(String username, String ext) throws EMServiceNotReadyException {
        synchronized (this) {
            if (!EMClient.getInstance().isConnected()) {
                throw new EMServiceNotReadyException(201, "not logged in");
            }
            if (callState != EMCallStateChangeListener.CallState.IDLE
                    && callState != EMCallStateChangeListener.CallState.DISCONNECTED) {
                throw new EMServiceNotReadyException(802, "a call is already running");
            }
            currentSession = new EMCallSession(ext);
        }
        changeState(EMCallStateChangeListener.CallState.CONNECTING, null);
    }

    public void answerCall() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no incoming call");
        }
        changeState(EMCallStateChangeListener.CallState.ACCEPTED, null);
    }

    public void rejectCall() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no incoming call");
        }
        endWith(EMCallStateChangeListener.CallError.REJECTED);
    }

    public void endCall() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no call");
        }
        endWith(null);
    }

    private void endWith(EMCallStateChangeListener.CallError error) {
        synchronized (this) {
            currentSession = null;
            localSurface = null;
            oppositeSurface = null;
        }
        changeState(EMCallStateChangeListener.CallState.DISCONNECTED, error);
    }

    /**
     * The library switches a video call between the front and back cameras; this stub leaves
     * everything as it was.
     */
    public void switchCamera() {
        // no camera here
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no call");
        }
        changeState(EMCallStateChangeListener.CallState.VOICE_PAUSE, null);
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        if (currentSession == null) {
            throw new HyphenateException("no call");
        }
        changeState(EMCallStateChangeListener.CallState.VOICE_RESUME, null);
    }

    /**
     * The surfaces are only kept here and nothing is rendered to them; in the library the local
     * preview and the remote video are drawn into them.
     */
    public synchronized void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView oppositeSurface) {
        this.localSurface = localSurface;
        this.oppositeSurface = oppositeSurface;
    }

    public synchronized EMCallSession getCurrentCallSession() {
        return currentSession;
    }

    public synchronized EMCallStateChangeListener.CallState getCallState() {
        return callState;
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }

    public synchronized void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void changeState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        List<EMCallStateChangeListener> copy;
        synchronized (this) {
            callState = state;
            copy = new ArrayList<EMCallStateChangeListener>(listeners);
        }
        for (EMCallStateChangeListener listener : copy) {
            listener.onCallStateChanged(state, error);
        }
    }
}
