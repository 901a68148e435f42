// Stand-in for the Baidu map SDK (not served by any registry): gesture switches of the map.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
}
