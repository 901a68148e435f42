// Stand-in for the Baidu location SDK (not served by any registry): one location fix, holding
// the place that the "oasismedical.location" setting gives (see ConfiguredPlace).
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.baidu.mapapi.ConfiguredPlace;

/**
 * Every fix is the configured place, not a measured position as in Baidu.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    public static final int LOCATION_WHERE_IN_CN = 1;

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;
    private String time;
    private int locType;

    BDLocation(ConfiguredPlace place) {
        latitude = place.latitude;
        longitude = place.longitude;
        province = place.province;
        city = place.city;
        district = place.district;
        street = place.street;
        streetNumber = place.streetNumber;
        addrStr = place.address();
        // 设置给出的位置按网络定位结果报告
        locType = TypeNetWorkLocation;
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * Radius, speed, satellite count, altitude and direction are always zero here and city code
     * null; Baidu fills them from the fix.
     */
    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0d;
    }

    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getOperators() {
        return "0";
    }

    public String getCityCode() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public int getLocationWhere() {
        return LOCATION_WHERE_IN_CN;
    }
}
