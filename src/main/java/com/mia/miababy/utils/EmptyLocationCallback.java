/*
 * A LocationCallback that ignores both outcomes, for callers that need a non-null callback.
 */
package com.mia.miababy.utils;

import com.mia.miababy.model.MYLocation;

public class EmptyLocationCallback implements LocationCallback {
    @Override
    public void onLocationUnavailable() {

    }

    @Override
    public void onLocationReceived(MYLocation location) {

    }
}
