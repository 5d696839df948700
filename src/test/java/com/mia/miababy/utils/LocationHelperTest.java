/*
 * Tests LocationHelper with the location stub driven by the "stubs.location" system property,
 * whose first field is read back as the latitude. Each callback answer is added to answers in
 * order, with "none" marking an unavailable location. The @After method clears the property so it
 * does not leak into other tests.
 */
package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mia.miababy.model.MYLocation;
import com.mia.miababy.preferences.LocationPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    private final List<Object> answers = new ArrayList<Object>();
    private final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationUnavailable() {
            answers.add("none");
        }

        @Override
        public void onLocationReceived(MYLocation location) {
            answers.add(location);
        }
    };

    @After
    public void clearLocation() {
        System.clearProperty("stubs.location");
    }

    /** A fix is matched to a known city and saved; within a minute the saved place answers; with no fix, none is kept. */
    @Test
    public void fixIsSavedReusedForAMinuteAndDroppedWithoutAFix() {
        System.setProperty("stubs.location", "39.9,116.4,北京市,北京市");
        LocationHelper.requestLocation(callback);
        Host.settle();
        MYLocation fix = (MYLocation) answers.get(0);
        assertEquals("456", fix.city.city_id);
        assertEquals(39.9, LocationPrefs.getLocation().latitude, 0.001);

        System.clearProperty("stubs.location");
        // With the stub cleared and no settle, this answer comes from the location saved by the
        // first request.
        LocationHelper.requestLocation(callback);
        assertEquals("北京市", ((MYLocation) answers.get(1)).cityName);

        // With the saved location cleared and no stub set, the callback gets "none" and nothing is
        // saved.
        LocationPrefs.saveLocation(null);
        LocationHelper.requestLocation(callback);
        Host.settle();
        assertEquals("none", answers.get(2));
        assertNull(LocationPrefs.getLocation());
    }
}
