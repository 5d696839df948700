/*
 * Starts location updates only after the Baidu map reports that it has finished loading.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.baidu.mapapi.map.BaiduMap;

final class ShopMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final ShopMapActivity activity;

    ShopMapLoadedCallback(ShopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLoaded() {
        this.activity.locationClient.start();
    }
}
