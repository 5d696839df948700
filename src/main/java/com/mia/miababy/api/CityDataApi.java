/*
 * Loads the bundled city.json asset into a list of city groups and searches it by city id or by
 * name. The parsed list is kept in a static field on first use, and both lookups share it.
 */
package com.mia.miababy.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYCityGroup;
import com.mia.miababy.files.StorageUtils;

import java.util.List;

public final class CityDataApi extends BaseApi {

    private static List<MYCityGroup> cityGroups;

    public static List<MYCityGroup> getCityGroups() {
        // The asset is parsed only while the field is null; later calls return the same list
        // object.
        if (cityGroups == null) {
            String json = StorageUtils.readAsset("city.json");
            cityGroups = new Gson().fromJson(json, new TypeToken<List<MYCityGroup>>() {}.getType());
        }
        return cityGroups;
    }

    /**
     * A null id returns null before the asset is ever read. Otherwise this is a linear scan in
     * which the first city whose city_id equals the argument wins; null groups and null or empty
     * city lists are skipped.
     */
    public static MYCity findCityById(String cityId) {
        if (cityId == null) {
            return null;
        }

        List<MYCityGroup> cityGroups = getCityGroups();
        for (int i = 0; i < cityGroups.size(); i++) {
            MYCityGroup group = cityGroups.get(i);
            if (group == null || group.city_list == null || group.city_list.isEmpty()) {
                continue;
            }

            for (int j = 0; j < group.city_list.size(); j++) {
                MYCity city = group.city_list.get(j);
                if (cityId.equals(city.city_id)) {
                    return city;
                }
            }
        }

        return null;
    }

    /**
     * Same scan as findCityById but compares against name, returning the first match or null.
     */
    public static MYCity findCityByName(String cityName) {
        if (cityName == null) {
            return null;
        }

        List<MYCityGroup> cityGroups = getCityGroups();
        for (int i = 0; i < cityGroups.size(); i++) {
            MYCityGroup group = cityGroups.get(i);
            if (group == null || group.city_list == null || group.city_list.isEmpty()) {
                continue;
            }

            for (int j = 0; j < group.city_list.size(); j++) {
                MYCity city = group.city_list.get(j);
                if (cityName.equals(city.name)) {
                    return city;
                }
            }
        }

        return null;
    }
}
