// Stand-in for the Baidu search SDK (not served by any registry): reverse geocoding answers with
// the place that the "oasismedical.location" setting gives (see ConfiguredPlace). The result is
// delivered later on the main thread, to the listener set at that time.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.ConfiguredPlace;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ConfiguredPlace place = ConfiguredPlace.get();
                ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                detail.province = place.province;
                detail.city = place.city;
                detail.district = place.district;
                detail.street = place.street;
                detail.streetNumber = place.streetNumber;
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(place.address(), detail));
            }
        });
        return true;
    }
}
