// Stand-in for the Baidu search SDK (not served by any registry): reverse geocoding knows one
// place, the one that the "oasismedical.location" setting gives (see ConfiguredPlace), and answers
// it for that place's coordinates; any other point has no result (RESULT_NOT_FOUND), as the
// service answers for a point that it does not know. The result is delivered later on the main
// thread, to the listener set at that time.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.ConfiguredPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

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
                LatLng point = option.location;
                if (point == null || Math.abs(point.latitude - place.latitude) > 1e-6
                        || Math.abs(point.longitude - place.longitude) > 1e-6) {
                    ReverseGeoCodeResult none = new ReverseGeoCodeResult(null, null);
                    none.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    listener.onGetReverseGeoCodeResult(none);
                    return;
                }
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
