/*
 * Receives location fixes from the Baidu location client. Each fix is shown on the shop map as the
 * user's own location, with its accuracy radius, direction, latitude and longitude.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

public final class ShopLocationListener implements BDLocationListener {
    final ShopMapActivity activity;

    public ShopLocationListener(ShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // Fixes are dropped when the location is null or the activity's map view is not set.
        if (location != null && this.activity.mapView != null) {
            this.activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build());
            // While firstLocate is set, a fix also recenters the map on it before clearFirstLocate is
            // called.
            if (this.activity.firstLocate) {
                this.activity.moveMapToLocation(location);
                ShopMapActivity.clearFirstLocate(this.activity);
            }
        }
    }
}
