// Stand-in for the Baidu map/location SDK (not served by any registry): the one place that the
// location and search stand-ins report. It is read from the system property
// "oasismedical.location" as "latitude,longitude,province,city,district,street,streetNumber".
package com.baidu.mapapi;

public final class ConfiguredPlace {

    public static final String PROPERTY = "oasismedical.location";
    private static final String DEFAULT = "31.2304,121.4737,上海市,上海市,黄浦区,人民大道,200号";

    public final double latitude;
    public final double longitude;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    private ConfiguredPlace(String[] parts) {
        latitude = Double.parseDouble(parts[0].trim());
        longitude = Double.parseDouble(parts[1].trim());
        province = part(parts, 2);
        city = part(parts, 3);
        district = part(parts, 4);
        street = part(parts, 5);
        streetNumber = part(parts, 6);
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }

    public static ConfiguredPlace get() {
        String value = System.getProperty(PROPERTY, DEFAULT);
        String[] parts = value.split(",");
        if (parts.length < 2) {
            parts = DEFAULT.split(",");
        }
        return new ConfiguredPlace(parts);
    }

    /** 格式化地址：省份与城市同名（直辖市）时只写一次。 */
    public String address() {
        StringBuilder sb = new StringBuilder();
        if (!province.equals(city)) {
            sb.append(province);
        }
        sb.append(city).append(district).append(street).append(streetNumber);
        return sb.toString();
    }
}
