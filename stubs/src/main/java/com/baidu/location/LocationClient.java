// Stand-in for the Baidu location SDK (not served by any registry): start() reports the place
// that the "oasismedical.location" setting gives (see ConfiguredPlace) to every registered
// listener, on the main thread, once per start.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.ConfiguredPlace;

public class LocationClient {

    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<BDAbstractLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The stub stores this flag but never reads it, so locating works whether or not privacy was
     * agreed; the Baidu SDK requires it to be true before a client is made.
     */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * The option is kept but never read, so settings such as the scan span do nothing here; the
     * Baidu SDK repeats fixes at that interval.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) {
            abstractListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(ConfiguredPlace.get());
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener l : new ArrayList<BDAbstractLocationListener>(abstractListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
