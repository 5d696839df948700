/*
 * Runs the normal location handling once and then stops the client, so each LocationClient created
 * by LocationHelper delivers a single result.
 */
package com.mia.miababy.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

final class SingleLocationListener extends BaseLocationListener {

    final LocationClient locationClient;

    SingleLocationListener(LocationCallback listener, LocationClient locationClient) {
        super(listener);
        this.locationClient = locationClient;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // The client is stopped after delegating, even when the result was null and nothing was
        // reported.
        locationClient.stop();
    }
}
