/*
 * Keeps the session's page records in a map keyed by the caller's pageKey, together with the
 * current page, a modal page and a stack of page uuids. onResume starts a new session when
 * AnalyticsConfig reports expiry, then stores a new record and may start an upload. onPause closes
 * the record, saves it and schedules the upload stop. The other calls look up records by pageKey
 * and only act after init() and a matching onResume.
 */
package com.mia.analytics.core;

import android.text.TextUtils;
import android.util.Log;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.model.STLaunch;
import com.mia.analytics.model.STPage;
import com.mia.analytics.storage.DataWriter;
import com.mia.analytics.storage.SessionStore;
import com.mia.analytics.upload.UploadScheduler;
import com.mia.analytics.utils.AnalyticsStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PageManager {
   private static STPage currentPage;
   private static Map<String, STPage> pages = new HashMap();
   private static String channel;
   private static String channelDetail;
   private static STPage modalPage;
   /**
    * -1 means not yet loaded. onResume then reads the value kept in SessionStore.
    */
   private static long lastPauseTime = -1L;
   /**
    * A resume that finds 50 or more stored pages forces an upload.
    */
   private static int pageCountLimit = 50;
   /**
    * True after a modal resume. appendParam then writes to modalPage instead of currentPage.
    */
   private static boolean pendingModal;
   private static boolean launchFromPush;
   /**
    * Null until the first onResume and again after clearPageStack(). It holds the uuids of
    * non-modal pages in the order they were resumed.
    */
   private static List<String> pageStack;
   private static Set<String> ignoredParams = new HashSet();

   static STPage getCurrentPage() {
      return currentPage;
   }

   public static void setChannel(String channel) {
      PageManager.channel = channel;
      channelDetail = null;
   }

   public static void onPause(String pageName, String pageKey) {
      boolean isReady = AnalyticsTracker.isInitialized() && !TextUtils.isEmpty(pageKey);
      if(isReady) {
         STPage page = pages.get(pageKey);
         if(page == null) {
            Log.e("app_analytics", "Never call onResume() in " + pageName);
         } else {
            page.pause();
            // The leave time is kept both in memory and in SessionStore. The next onResume
            // compares it with the session timeout.
            lastPauseTime = page.leave_visit_time.getTime();
            SessionStore.setLastPauseTime(lastPauseTime);
            DataWriter.savePage(page);
            if(page.isImmediatelyUpload()) {
               UploadScheduler.startUpload(true);
            }

            // Runs on every pause, whether or not the page is flagged for immediate upload.
            UploadScheduler.scheduleStopMessage();
         }
      }

   }

   public static void addPageParam(String pageName, String key, Object value, String pageKey) {
      // Calls with an empty key or a null value are dropped without any log.
      boolean isReady = AnalyticsTracker.isInitialized() && !TextUtils.isEmpty(key) && value != null;
      if(isReady) {
         STPage page = pages.get(pageKey);
         if(page == null) {
            Log.e("app_analytics", "Never call onResume() in " + pageName);
         } else {
            page.addParam(key, value);
         }
      }

   }

   public static void renamePage(String oldPageName, String newName, String pageKey) {
      boolean isReady = AnalyticsTracker.isInitialized();
      if(isReady) {
         STPage page = pages.get(pageKey);
         if(page == null) {
            Log.e("app_analytics", "Not found page:" + oldPageName);
         } else {
            page.pageName = newName;
            // The message is built but never logged.
            StringBuilder message = new StringBuilder();
            message.append("Rename page:").append(oldPageName).append(" to:").append(newName);
         }
      }

   }

   public static void onResume(String pageName, boolean isModal, String pageKey) {
      boolean isReady;
      if(AnalyticsTracker.isInitialized()) {
         if(TextUtils.isEmpty(pageKey)) {
            return;
         }

         // Loaded only once; after that, onPause keeps the value current.
         if(lastPauseTime == -1L) {
            lastPauseTime = SessionStore.getLastPauseTime();
         }

         // isReady first means the session has expired. For example, with a 90 s timeout, a pause
         // 120 s ago and a launch 200 s ago start a new session.
         isReady = AnalyticsConfig.isSessionExpired(lastPauseTime);
         if(isReady) {
            SessionStore.clearPageNumber();
            // Page state is reset before the new id is made, so the launch record and the pages
            // that follow belong only to the new session.
            pages.clear();
            currentPage = null;
            modalPage = null;
            AnalyticsConfig.updateSessionId();
            STLaunch launch = STLaunch.createLaunch();
            launch.setLaunchFromPush(launchFromPush);
            launch.setLaunchChannel(channel, channelDetail);
            DataWriter.saveLaunch(launch);
            // The launch time feeds isSessionExpired, so a fresh launch keeps the session from
            // expiring again for one timeout.
            SessionStore.setLaunchTime(launch.time.getTime());
         }

         // The previous record under the same key and the current page are passed to createPage,
         // and the new record replaces the old one in the map.
         STPage page = STPage.createPage(pageName, pages.get(pageKey), currentPage, isModal, pageKey);
         pages.put(pageKey, page);
         if(pageStack == null) {
            pageStack = new ArrayList();
         }

         pendingModal = isModal;
         // Modal pages never become currentPage and never enter the stack, so events keep the name
         // of the underlying page.
         if(isModal) {
            modalPage = page;
         } else {
            currentPage = page;
            String uuid = (String)currentPage.pageParam.get("uuid");
            pageStack.add(uuid);
         }

         // An upload is forced on a new session or when 50 or more pages are stored; otherwise
         // startUpload(false) is called.
         isReady = isReady || AnalyticsStorage.getPageCount() >= pageCountLimit;
         UploadScheduler.startUpload(isReady);
      }

   }

   public static void addIgnoredParams(List<String> params) {
      if(params != null) {
         ignoredParams.addAll(params);
      }

   }

   public static void setLaunchFromPush(boolean launchFromPush) {
      PageManager.launchFromPush = launchFromPush;
   }

   public static List<String> getPageStack() {
      return pageStack;
   }

   public static void setImmediatelyUpload(String pageName, String pageKey) {
      boolean isReady = AnalyticsTracker.isInitialized();
      if(isReady) {
         STPage page = pages.get(pageKey);
         if(page == null) {
            Log.e("app_analytics", "Not found page:" + pageName);
         } else {
            page.setImmediatelyUpload();
         }
      }

   }

   public static void clearPageStack() {
      pageStack = null;
   }

   public static void appendParam(String key, String value) {
      if(!ignoredParams.contains(key)) {
         if(pendingModal) {
            modalPage.addParam(key, mergeValue((String)modalPage.pageParam.get(key), value));
         } else {
            currentPage.addParam(key, mergeValue((String)currentPage.pageParam.get(key), value));
         }
      }

   }

   /**
    * Appends value to target with a | separator unless target already contains it as a substring.
    * For example, target a|b with value c gives a|b|c, value b keeps a|b, and an empty target
    * returns value as it is.
    */
   private static String mergeValue(String target, String value) {
      if(!TextUtils.isEmpty(target)) {
         if(!target.contains(value)) {
            value = target + "|" + value;
         } else {
            value = target;
         }
      }

      return value;
   }
}
