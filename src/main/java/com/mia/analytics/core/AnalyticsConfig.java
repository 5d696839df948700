/*
 * Holds session timing and the session id. A session times out after 90 seconds. The id is read
 * from SessionStore when the class loads and is replaced whenever a new session starts.
 */
package com.mia.analytics.core;

import com.mia.analytics.storage.SessionStore;
import com.mia.analytics.utils.DeviceInfo;

public final class AnalyticsConfig {
   private static long defaultTimeout = 90000L;
   private static String sessionId = SessionStore.getSessionId();
   private static long sessionTimeout;

   static {
      sessionTimeout = defaultTimeout;
   }

   /**
    * Uploads stop once the app has stayed paused as long as a session lasts.
    */
   public static long getUploadStopDelay() {
      return sessionTimeout;
   }

   public static long getSessionTimeout() {
      return sessionTimeout;
   }

   /**
    * A session counts as expired only when both the last pause and the last launch are at least
    * sessionTimeout old. For example, paused 100 s ago but launched 60 s ago gives false.
    */
   static boolean isSessionExpired(long lastPauseTime) {
      long durAppPause = System.currentTimeMillis() - lastPauseTime;
      long durAppLaunch = System.currentTimeMillis() - SessionStore.getLaunchTime();
      return durAppPause >= sessionTimeout && durAppLaunch >= sessionTimeout;
   }

   public static String getSessionId() {
      return sessionId;
   }

   /**
    * The new id joins the device id and the current milliseconds, and it is written to
    * SessionStore, where the static initializer reads it.
    */
   static void updateSessionId() {
      sessionId = DeviceInfo.getDeviceUniqueId() + "_" + System.currentTimeMillis();
      SessionStore.setSessionId(sessionId);
   }
}
