/*
 * Receives the outcome of a location request: either a location or notice that none is available.
 */
package com.mia.miababy.utils;

import com.mia.miababy.model.MYLocation;

public interface LocationCallback {
    void onLocationUnavailable();
    void onLocationReceived(MYLocation location);
}
