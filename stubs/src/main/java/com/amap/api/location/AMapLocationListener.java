// Stand-in for the AMap (Gaode) SDK (not served by any registry): receives location fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
