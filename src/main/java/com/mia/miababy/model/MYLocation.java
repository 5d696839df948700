/*
 * Holds a located position: coordinates, accuracy radius and city. toString prints these for logs.
 */
package com.mia.miababy.model;

public class MYLocation {

    public double latitude;// 纬度
    public double longitude;// 经度
    public float radius;
    public MYCity city;
    public String province;
    public String cityName;

    @Override
    public String toString() {
        // province and cityName are left out of the output.
        return "city:" + city + ", " + "lat:" + latitude + ", " + "lon:" + longitude + ", " + "radius:" + radius;
    }

}
