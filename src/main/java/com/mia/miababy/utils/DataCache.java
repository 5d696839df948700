/*
 * Keeps one shared instance per id for subjects and users in static concurrent maps, so every
 * caller that passes data through cacheData ends up holding the same object and sees later updates
 * on it. A new object is stored as it is. For a known id, the stored object absorbs the new data
 * through updateWith and is returned in its place. Other MYData types pass through uncached.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class DataCache {

    private static ConcurrentHashMap<String, MYSubject> subjectCache = new ConcurrentHashMap<String, MYSubject>();
    private static ConcurrentHashMap<String, MYUser> userCache = new ConcurrentHashMap<String, MYUser>();

    /**
     * 获取最新的数据缓存对象。<br>
     * 1.如果是一个不在缓存中的，则会缓存并直接返回原对象<br>
     * 2.如果是一个在缓存中的，会更新缓存对象后，返回缓存对象
     */
    public static <T extends MYData> T cacheData(T data) {
        if (data == null || data.getId() == null) {
            return null;
        }

        ConcurrentHashMap cache = null;
        if (data instanceof MYSubject) {
            cache = subjectCache;
        } else if (data instanceof MYUser) {
            cache = userCache;
        }

        if (cache != null) {
            T oldData = (T) cache.get(data.getId());

            if (oldData == null) {
                cache.put(data.getId(), data);
            } else {
                oldData.updateWith(data);
                data = oldData;
            }
        }

        return data;
    }

    public static MYSubject getCachedSubject(String id) {
        return subjectCache.get(id);
    }

    public static <T extends MYData> ArrayList<T> cacheList(ArrayList<T> list) {
        if (list == null) {
            return null;
        }

        ArrayList<T> newList = new ArrayList<T>();
        for (T data : list) {
            // Entries that are null or have a null id become null in the returned list, because
            // cacheData returns null for them.
            newList.add(cacheData(data));
        }

        return newList;
    }

    public static void clearCaches() {
        subjectCache.clear();
        userCache.clear();
    }

    public static void cacheUser(MYUser user) {
        if (user == null) {
            return;
        }

        if (TextUtils.isEmpty(user.getId())) {
            return;
        }

        // Unlike cacheData, this replaces any stored user outright instead of merging, so holders
        // of the old instance stop seeing updates.
        userCache.put(user.getId(), user);
    }

}
