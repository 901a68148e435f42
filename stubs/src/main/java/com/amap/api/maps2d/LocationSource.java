// Stand-in for the AMap (Gaode) 2D map SDK (not served by any registry): a source of the user's position for the map.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
