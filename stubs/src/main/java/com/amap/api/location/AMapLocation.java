// Stand-in for the AMap (Gaode) SDK (not served by any registry): one location fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }
}
