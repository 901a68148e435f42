// Stand-in for the Baidu search SDK (not served by any registry): a city search answers from the
// place that the "oasismedical.location" setting gives (see ConfiguredPlace): that place is found
// when it lies in the city asked for and its name or address holds the keyword; otherwise
// nothing is found. The result is delivered later on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.ConfiguredPlace;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ConfiguredPlace place = ConfiguredPlace.get();
                List<PoiInfo> found = new ArrayList<PoiInfo>();
                String name = place.street + place.streetNumber;
                String address = place.address();
                boolean inCity = option.city == null || option.city.length() == 0
                        || place.city.contains(option.city) || option.city.contains(place.city);
                String keyword = option.keyword == null ? "" : option.keyword;
                if (inCity && (name.contains(keyword) || address.contains(keyword))) {
                    PoiInfo info = new PoiInfo();
                    info.name = name;
                    info.address = address;
                    info.city = place.city;
                    info.location = new LatLng(place.latitude, place.longitude);
                    found.add(info);
                }
                listener.onGetPoiResult(new PoiResult(found));
            }
        });
        return true;
    }
}
