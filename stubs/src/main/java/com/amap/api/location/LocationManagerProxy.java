// Stand-in for the AMap (Gaode) SDK (not served by any registry): the old location API. A request reports, once and
// on the main thread, the place that the system property "oasismedical.location"
// ("latitude,longitude,...") gives; the default is central Shanghai.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private static final String PROPERTY = "oasismedical.location";
    private static final String DEFAULT = "31.2304,121.4737";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * minTime and minDistance are ignored and one fix is sent; AMap keeps sending fixes at that
     * interval.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        listeners.add(listener);
        final AMapLocation location = new AMapLocation(provider);
        String[] parts = System.getProperty(PROPERTY, DEFAULT).split(",");
        if (parts.length < 2) {
            parts = DEFAULT.split(",");
        }
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
    }
}
