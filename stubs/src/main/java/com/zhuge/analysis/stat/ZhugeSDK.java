// Stand-in for the Zhuge analytics SDK (not served by any registry): the events that the app tracks
// are kept in memory in this process (getTrackedEvents), with their properties; nothing is uploaded.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    /** An event as the app tracked it. */
    public static class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private final List<TrackedEvent> trackedEvents = new ArrayList<TrackedEvent>();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The URLs are ignored in this stub; nothing is uploaded, whereas the real SDK sends tracked
     * events to its upload address.
     */
    public void setUploadURL(String url, String backupUrl) {
    }

    public void openExceptionTrack() {
    }

    public void initWithParam(Context context, ZhugeParam param) {
    }

    public void openLog() {
    }

    public void setLogLevel(int level) {
    }

    public void track(Context context, String eventName) {
        track(context, eventName, new JSONObject());
    }

    public synchronized void track(Context context, String eventName, JSONObject properties) {
        trackedEvents.add(new TrackedEvent(eventName, properties));
    }

    /** The events tracked so far in this process, oldest first. */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<TrackedEvent>(trackedEvents);
    }
}
