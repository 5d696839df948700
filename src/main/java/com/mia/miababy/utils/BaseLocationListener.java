/*
 * Turns each location result from the Baidu SDK into an app MYLocation, stores it through
 * LocationPrefs and reports it to an optional LocationCallback. GPS and network fixes count as
 * success. Every other result type stores null and reports the location as unavailable.
 */
package com.mia.miababy.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mia.miababy.api.CityDataApi;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.model.MYLocation;

class BaseLocationListener implements BDLocationListener {

    private LocationCallback listener;

    BaseLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result is dropped with no store and no callback, so the caller hears nothing for
        // that round.
        if (location == null) {
            return;
        }
        switch (location.getLocType()) {
            case BDLocation.TypeGpsLocation:// GPS定位结果
            case BDLocation.TypeNetWorkLocation: {// 网络定位结果
                MYLocation l = new MYLocation();
                l.latitude = location.getLatitude();
                l.longitude = location.getLongitude();
                l.province = location.getProvince();
                l.cityName = location.getCity();
                // The city object is looked up by the SDK's city name, and the raw name is kept
                // separately in cityName.
                l.city = CityDataApi.findCityByName(location.getCity());
                l.radius = location.getRadius();

                LocationPrefs.saveLocation(l);
                if (listener != null) {
                    listener.onLocationReceived(l);
                }
                break;
            }
            default: {// 定位失败
                // Any other type, including failure codes, stores null and signals unavailable
                // instead of passing a location.
                LocationPrefs.saveLocation(null);
                if (listener != null) {
                    listener.onLocationUnavailable();
                }
            }
        }
    }
}
