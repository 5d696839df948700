/*
 * Resolves the app's distribution channel and uses it to pick a channel-specific splash image. The
 * channel is either read from a marker entry inside the installed APK or taken from preferences. A
 * stored channel expires a set time after it was saved; once expired, both the stored value and
 * the analytics channel are cleared and null is returned. The APK is read, and the stored value
 * refreshed, only when the caller asks to ignore the cache and the GenericPrefs migration check
 * returns false.
 */
package com.mia.miababy.utils;

import android.content.Context;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.exp.R;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.OnlineConfigPrefs;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelUtils {

    /**
     * 获取已缓存的渠道号
     */
    public static String getChannel(Context context) {
        return getChannelCached(context, false);
    }

    /**
     * 获取渠道号
     * 
     * @param ignoreCachedChannel true 忽略缓存，直接从apk文件中获取
     */
    public static String getChannelCached(Context context, boolean ignoreCachedChannel) {
        String channel = null;
        // Reading the APK needs both the caller's request and a false result from
        // checkAndMigrateChannelApply. Otherwise the stored value is used, even when
        // ignoreCachedChannel is true.
        if (ignoreCachedChannel && !GenericPrefs.checkAndMigrateChannelApply()) {
            // 从apk中获取渠道号
            channel = readApkChannel(context, "miachannel");
            GenericPrefs.saveMiaChannel(channel);
        } else {
            channel = GenericPrefs.getMiaChannelCode();
            if (channel != null) {
                long updateTime = GenericPrefs.getMiaChannelUpdateTime();
                //渠道号过期时间，默认为两周
                long deadline = OnlineConfigPrefs.getOnlineConfig().activationTime;
                // activationTime is in seconds, and 0 falls back to 1209600 s, which is 14 days.
                // Example: a channel saved at time t ms expires after t + 1209600000 ms.
                if(deadline == 0){
                    deadline = 1209600;
                }
                updateTime += deadline * 1000;
                if (System.currentTimeMillis() > updateTime) {
                    GenericPrefs.clearMiaChannel();
                    AnalyticsTracker.setChannel(null);  //渠道号失效，傳NULL
                    channel = null;
                }
            }
        }
        return channel;
    }

    /**
     * 从apk文件中获取渠道
     */
    private static String readApkChannel(Context context, String key) {
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        // Takes the first APK entry whose name starts with "META-INF/" followed by the key.
        String entryPrefix = "META-INF/" + key;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith(entryPrefix)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the part after the first underscore of the entry name.
        // "META-INF/miachannel_baidu" gives "baidu", and "META-INF/miachannel_a_b" gives "a_b".
        // With no matching entry, channel stays "", the split has one element, and null is
        // returned.
        String[] split = channel.split("_");
        if (split != null && split.length >= 2) {
            return channel.substring(split[0].length() + 1);
        }
        return null;
    }

    public static int getSplashBottomRes(Context context) {
        // Returns 0 for any other channel, or when the stored channel is missing or expired.
        int result = 0;
        String channel = getChannelCached(context, false);
        if ("360".equals(channel)) {
            result = R.drawable.welcome_splash_bottom_360;
        } else if ("baidu".equals(channel)) {
            result = R.drawable.welcome_splash_bottom_baidu;
        } else if ("huawei".equals(channel)) {
            result = R.drawable.welcome_splash_bottom_huawei;
        }
        return result;
    }
}
