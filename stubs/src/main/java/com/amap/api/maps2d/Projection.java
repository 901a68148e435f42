// Stand-in for the AMap (Gaode) 2D map SDK (not served by any registry): converts between map points and screen pixels of
// the map view, with a plain linear scale (256 px per 360 degrees at zoom 0) around the centre.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public class Projection {

    private final LatLng center;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    /**
     * Linear in latitude, unlike AMap's Mercator, so y drifts off-centre.
     */
    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.pixelsPerDegree = 256 * Math.pow(2, zoom) / 360d;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        int x = (int) Math.round(width / 2d + (latLng.longitude - center.longitude) * pixelsPerDegree);
        int y = (int) Math.round(height / 2d - (latLng.latitude - center.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double lng = center.longitude + (point.x - width / 2d) / pixelsPerDegree;
        double lat = center.latitude - (point.y - height / 2d) / pixelsPerDegree;
        return new LatLng(lat, lng);
    }
}
