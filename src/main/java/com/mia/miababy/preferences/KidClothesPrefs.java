/*
 * Saves the default kid-clothes info as JSON under "kid_info" and reads it back. Gson returns null
 * when nothing was saved.
 */
package com.mia.miababy.preferences;

import com.google.gson.Gson;
import com.mia.miababy.model.KidClothesDefaultInfo;

@PrefName(name = "kid_clothes")
public final class KidClothesPrefs extends BasePrefs {

    public static KidClothesDefaultInfo getKidInfo() {
        String kidInfo = getPrefs().getString("kid_info", null);
        return new Gson().fromJson(kidInfo, KidClothesDefaultInfo.class);
    }

    public static void saveKidInfo(KidClothesDefaultInfo info) {
        String json = new Gson().toJson(info);
        getPrefs().edit().putString("kid_info", json).commit();
    }
}
