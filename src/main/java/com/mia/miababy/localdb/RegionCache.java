package com.mia.miababy.localdb;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The regions that address editing picks from, read once from the regions.txt asset: a line per
 * region with its id, its parent's id (0 for a province) and its name, separated by tabs, from
 * provinces down to towns.
 */
public final class RegionCache {
    private static RegionCache instance;

    public final RegionQuery provinceSource = new RegionQuery();
    public final RegionQuery citySource = new RegionQuery();
    public final RegionQuery areaSource = new RegionQuery();
    public final RegionQuery townSource = new RegionQuery();
    public final RegionQuery provinceQuery = provinceSource;
    public final RegionQuery cityQuery = citySource;
    public final RegionQuery cityAreaQuery = areaSource;
    public final RegionQuery townQuery = townSource;

    public static synchronized RegionCache getInstance(Context context) {
        if (instance == null) {
            instance = new RegionCache(context);
        }
        return instance;
    }

    private RegionCache(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("regions.txt"), "UTF-8"));
            RegionQuery[] levels = {provinceSource, citySource, areaSource, townSource};
            Map<String, Integer> depths = new HashMap<>();
            depths.put("0", -1);
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                if (line.startsWith("#") || fields.length < 3 || !depths.containsKey(fields[1])) {
                    continue;
                }
                // Parents come before their children, so a region is one level below its parent.
                int depth = depths.get(fields[1]) + 1;
                if (depth < levels.length) {
                    depths.put(fields[0], depth);
                    levels[depth].add(Integer.valueOf(fields[0]), fields[1], fields[2]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public String getProvinceName(Integer id) {
        return provinceSource.getName(id);
    }

    public String getCityName(Integer id) {
        return citySource.getName(id);
    }

    public String getAreaName(Integer id) {
        return areaSource.getName(id);
    }

    public String getTownName(Integer id) {
        return townSource.getName(id);
    }
}
