package com.mia.miababy.localdb;

import android.text.TextUtils;

import com.mia.miababy.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One level of the regions (provinces, cities, areas or towns): lists them, by parent, and finds
 * them by name or id.
 */
public final class RegionQuery {
    private final List<ProvinceInfo> regions = new ArrayList<>();
    private final Map<Integer, String> parents = new HashMap<>();
    private final Map<Integer, String> names = new HashMap<>();

    void add(Integer id, String parentId, String name) {
        ProvinceInfo info = new ProvinceInfo();
        info.id = id;
        info.name = name;
        regions.add(info);
        parents.put(id, parentId);
        names.put(id, name);
    }

    public List<ProvinceInfo> queryAll() {
        return new ArrayList<>(regions);
    }

    /**
     * Every region of this level is active.
     */
    public List<ProvinceInfo> findAllActive() {
        return queryAll();
    }

    public List<ProvinceInfo> queryByParentId(String parentId) {
        List<ProvinceInfo> result = new ArrayList<>();
        for (ProvinceInfo info : regions) {
            if (TextUtils.equals(parents.get(info.id), parentId)) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * The region of the parent whose name the given name contains, e.g. "东城区" finds 东城区;
     * an empty ProvinceInfo (null id) when there is none.
     */
    private ProvinceInfo findByName(String name, String parentId) {
        if (!TextUtils.isEmpty(name)) {
            for (ProvinceInfo info : queryByParentId(parentId)) {
                if (name.contains(info.name)) {
                    return info;
                }
            }
        }
        return new ProvinceInfo();
    }

    public ProvinceInfo findCity(String name, String provinceId) {
        return findByName(name, provinceId);
    }

    public ProvinceInfo findArea(String name, String provinceId, String cityId) {
        return findByName(name, cityId);
    }

    public ProvinceInfo findTown(String name, String provinceId, String cityId, String areaId) {
        return findByName(name, areaId);
    }

    /**
     * The name of the id, or "" when the id is unknown.
     */
    String getName(Integer id) {
        String name = names.get(id);
        return name == null ? "" : name;
    }
}
