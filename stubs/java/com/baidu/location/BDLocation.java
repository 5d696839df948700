// Stand-in for the Baidu location SDK (not served by the registry): one location fix, or the lack of one.
package com.baidu.location;

public class BDLocation {
    /**
     * The Baidu SDK uses 61 and 161 for these two types, not 1 and 2.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    static final int TYPE_NO_FIX = 0;

    private int locType = TYPE_NO_FIX;
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String province;
    private String city;

    BDLocation() {
    }

    BDLocation(double latitude, double longitude, String province, String city) {
        this.locType = TypeNetWorkLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
