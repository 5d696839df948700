/*
 * Gives a caller one location. It reuses the stored fix if the last fix time is within one minute,
 * and otherwise starts a one-shot Baidu location request. The result of that request flows through
 * SingleLocationListener, which stores and reports it and then stops the client.
 */
package com.mia.miababy.utils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.preferences.LocationPrefs;

public final class LocationHelper {
    public static void requestLocation(LocationCallback listener) {
        long intervalMillis = 60 * 1000;
        long locationTime = LocationPrefs.getLocationTime();
        // For example, a fix stored 30000 ms ago is reused, while one from 90000 ms ago triggers a
        // new request.
        boolean needRequest = System.currentTimeMillis() - locationTime > intervalMillis;
        if (!needRequest) {
            if (listener != null) {
                listener.onLocationReceived(LocationPrefs.getLocation());
            }
            return;
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度
        option.setCoorType("bd09ll"); // bd09ll：百度经纬度坐标系
        option.setIsNeedAddress(true); // 需要地址

        // A new client is made for each request, and the listener holds it so it can stop it after
        // the first result.
        LocationClient client = new LocationClient(AppInitializer.getApplication());
        client.setLocOption(option);
        client.registerLocationListener(new SingleLocationListener(listener, client));
        client.start();
    }
}
