/*
 * Logs the ad-tracking URL under the tag MZAdTrackUtils, then passes it with the application
 * context to MZMonitor.adTrack; any exception is caught and discarded.
 */
package com.mia.miababy.utils.analytics;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.log.Logger;
import com.miaozhen.mzmonitor.MZMonitor;

/**
 * 秒针广告统计工具
 */
public final class AdTrackUtils {

    public static void trackAd(String url){
        try {
            Logger.writeLog("MZAdTrackUtils", url);
            MZMonitor.adTrack(AppInitializer.getApplication(),url);
        }catch (Exception e){
        }
    }

}
