/*
 * Persists the cached IMEI and MAC address in a private SharedPreferences file under the keys
 * "imei" and "mac_address". Getters return null when a key is absent. Setters use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.mia.commons.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.mia.commons.App;

final class DeviceStore {

    static String getImei() {
        return getPrefs().getString("imei", null);
    }

    static void setImei(String imei) {
        getEditor().putString("imei", imei).apply();
    }

    static String getMacAddress() {
        return getPrefs().getString("mac_address", null);
    }

    static void setMacAddress(String mac) {
        getEditor().putString("mac_address", mac).apply();
    }

    private static SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences("mia_commons_pref", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }
}
