/*
 * Holds the chosen city, kept in a static field after the first read, and the last location with
 * the time it was saved.
 */
package com.mia.miababy.preferences;

import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.utils.JsonUtils;

/**
 * 保存城市和定位信息的Prefs
 */
@PrefName(name = "location")
public final class LocationPrefs extends BasePrefs {

    private static MYCity cachedCity;

    public static MYCity getCity() {
        // The first call reads storage and falls back to MYCity.getDefault when nothing is saved;
        // later calls return the same cached object.
        if (cachedCity == null) {
            String jsonStr = getPrefs().getString("city", null);
            cachedCity = jsonStr == null ? MYCity.getDefault() : JsonUtils.fromJson(jsonStr, MYCity.class);
        }
        return cachedCity;
    }

    public static void setCity(MYCity city, boolean isDefault) {
        cachedCity = city;
        // Only a city with isDefault is persisted. Any other choice lives in memory only, so a
        // restart brings back the stored or default city.
        if (isDefault) {
            String jsonStr = JsonUtils.toJson(city);
            getEditor().putString("city", jsonStr).commit();
        }
    }

    public static void saveLocation(MYLocation location) {
        if (location == null) {
            // A null location removes both keys, so getLocationTime then reads 0.
            getEditor().remove("location").remove("location_time").commit();
        } else {
            getEditor().putString("location", JsonUtils.toJson(location)).putLong("location_time", System.currentTimeMillis()).commit();
        }
    }

    public static MYLocation getLocation() {
        String jsonStr = getPrefs().getString("location", null);
        return jsonStr != null ? JsonUtils.fromJson(jsonStr, MYLocation.class) : null;
    }

    public static long getLocationTime() {
        return getPrefs().getLong("location_time",0);
    }

}
