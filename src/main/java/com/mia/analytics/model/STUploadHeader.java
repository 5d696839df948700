/*
 * Device and app details sent with every upload. A single instance is built lazily, through the
 * holder class, on the first getInstance call. Fixed values come from Build, the locale, telephony
 * and stored ids. Every getInstance call refreshes the network type and the mobile subtype on that
 * shared instance. The static setters change the same instance, so their values go out with every
 * later upload.
 */
package com.mia.analytics.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.storage.SessionStore;
import com.mia.analytics.utils.AnalyticsStorage;
import com.mia.analytics.utils.DeviceInfo;
import com.mia.analytics.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class STUploadHeader {
    public String appkey;
    public String sdk_version;
    public String app_version;
    public String os;
    public String os_version;
    public String cpu;
    public String resolution;
    public String sdk_type;
    public String timezone;
    public String country;
    public String language;
    public String carrier;
    public String access;
    public String access_subtype;
    public String device_id;
    public String channel;
    public String device_brand;
    public String device_model;
    public String imei;
    public double lat;
    public double lng;
    public String province;

    @SerializedName("expand")
    public Map<String, Object> extras;

    /**
     * The whole body sits in one try, so an exception at any step stops the filling there. Later
     * fields keep their defaults, and extras can stay null.
     */
    STUploadHeader() {
        try {
            appkey = AnalyticsTracker.getAppKey();
            sdk_version = "1.0";
            app_version = DeviceInfo.getAppVersion();
            os = "Android";
            os_version = Build.VERSION.RELEASE;
            cpu = DeviceInfo.getCpu();
            DisplayMetrics metrics = AnalyticsTracker.getContext().getResources().getDisplayMetrics();
            // Width times height in pixels, for example "1080*1920".
            resolution = metrics == null ? null : metrics.widthPixels + "*" + metrics.heightPixels;
            sdk_type = "Android";
            timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            country = Locale.getDefault().getCountry();
            language = Locale.getDefault().getLanguage();
            TelephonyManager manager = (TelephonyManager) AnalyticsTracker.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String sp = manager.getNetworkOperatorName();
            // The SIM operator name is used only when the network operator name is null. An empty
            // name is kept as it is.
            if (sp == null) sp = manager.getSimOperatorName();
            carrier = sp;
            device_id = DeviceInfo.getDeviceId();
            device_brand = android.os.Build.BRAND;
            device_model = Build.MODEL;
            Context context = AnalyticsTracker.getContext();
            // getDeviceId throws SecurityException without READ_PHONE_STATE. imei then stays null
            // and filling goes on.
            try {
                imei = context == null ? null : ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                imei = null;
            }
            // Serialized as "expand". user_id holds the stored value at the time of construction,
            // and setUserId replaces it later.
            extras = new HashMap<>();
            extras.put("idfa", DeviceInfo.getIdfa());
            extras.put("user_id", SessionStore.getUserId());
            extras.put("miaid", AnalyticsStorage.getMiaId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static STUploadHeader getInstance() {
        // The network type is read again on every call, so each upload reports the current
        // connection.
        SingletonBuilder.singleton.access = NetworkUtil.getNetworkType(AnalyticsTracker.getContext()).toString();
        STUploadHeader header = SingletonBuilder.singleton;
        Context context = AnalyticsTracker.getContext();
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;
        String subtypeName;
        // subtype of the mobile network when it is connected
        if (context != null
                && (connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) != null
                && (networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) != null
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            subtypeName = networkInfo.getSubtypeName();
        } else {
            // "Unknown" is used when the context, the connectivity service or the mobile network
            // info is missing, or when mobile data is not connected, for example on Wi-Fi only.
            subtypeName = "Unknown";
        }
        header.access_subtype = subtypeName;
        return SingletonBuilder.singleton;
    }

    public static void setChannel(String channel) {
        STUploadHeader.getInstance().channel = channel;
    }

    /**
     * Each getInstance call here refreshes the network fields again. The city is stored in the
     * province field.
     */
    public static void setLocation(double lat, double lng, String city) {
        STUploadHeader.getInstance().lat = lat;
        STUploadHeader.getInstance().lng = lng;
        STUploadHeader.getInstance().province = city;
    }

    public static void setUserId(String userId) {
        STUploadHeader header = STUploadHeader.getInstance();
        // If the constructor failed before extras was created, the user id is dropped without
        // notice.
        if (header != null && header.extras != null) {
            header.extras.put("user_id", userId);
        }
    }

    /**
     * The JVM initializes this class on first access, which builds the singleton once, on the
     * first getInstance call.
     */
    private static class SingletonBuilder {
        static STUploadHeader singleton = new STUploadHeader();

        private SingletonBuilder() {
        }
    }
}
