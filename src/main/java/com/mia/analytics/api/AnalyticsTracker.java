/*
 * Static entry point of the analytics library. init() stores the Android context and app key, and
 * later calls are checked and passed on to PageManager, EventDispatcher, SessionStore and
 * STUploadHeader. The onResume, onPause and renamePage overloads that take an Object turn it into
 * its runtime class name and skip classes that carry the PageTrack annotation. Exceptions from the
 * page and event calls are caught and printed instead of being rethrown, while init() itself
 * throws on bad input. Page calls must come after init(); before that, onResume and onPause only
 * log an error.
 */
package com.mia.analytics.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mia.analytics.core.AnalyticsConfig;
import com.mia.analytics.core.EventDispatcher;
import com.mia.analytics.core.PageChecker;
import com.mia.analytics.core.PageManager;
import com.mia.analytics.model.STUploadHeader;
import com.mia.analytics.storage.SessionStore;
import com.mia.analytics.utils.DeviceInfo;
import com.mia.analytics.utils.NetworkUtil;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.Map;

public final class AnalyticsTracker {
   /**
    * Set only by init(). onResume and onPause treat a null value as a sign that init() was never
    * called.
    */
   private static Context context;
   private static String appKey;
   /**
    * Read by the core classes through isInitialized() to gate all recording. Nothing here sets it
    * back to false.
    */
   private static boolean initialized;
   private static boolean sessionFlag = false;

   public static String getAppKey() {
      return appKey;
   }

   /**
    * Returns the fully qualified runtime class name, such as com.example.MainActivity, which then
    * serves as the page name. It returns null only when obj is null.
    */
   private static String getClassName(Object obj) {
      String className = null;
      if(obj != null) {
         Class<?> clazz = obj.getClass();
         if(clazz != null) {
            className = clazz.getName();
         }
      }

      return className;
   }

   /**
    * Both arguments are checked before anything is assigned, so a failed call leaves the earlier
    * context and key in place. A later valid call overwrites both.
    */
   public static void init(Context context, String appKey) {
      if(context == null) {
         Log.e("app_analytics", "context is null on init");
         throw new InvalidParameterException("Param for context can\'t be null.");
      } else if(TextUtils.isEmpty(appKey)) {
         Log.e("app_analytics", "appKey is null on init");
         throw new InvalidParameterException("Param for appKey can\'t be null.");
      } else {
         AnalyticsTracker.context = context;
         initialized = true;
         AnalyticsTracker.appKey = appKey;
      }
   }

   /**
    * pageKey chooses the record that was resumed under the same key. The class name is used only
    * for checks and log messages.
    */
   public static void onPause(Object obj, String pageKey) {
      if(obj == null) {
         Log.e("app_analytics", "Unexpected null page in onPause");
      } else {
         boolean isAnnotated = PageChecker.isAnnotatedPage(obj);
         if(!isAnnotated) {
            onPause(getClassName(obj), pageKey);
         }
      }

   }

   /**
    * Unlike the other Object overloads, this one does not check for PageTrack, so params also
    * reach the records of annotated pages.
    */
   public static void addPageParam(Object obj, String key, Object value, String pageKey) {
      if(obj == null) {
         Log.e("app_analytics", "Unexpected null page in addPageParam");
      } else {
         addPageParam(getClassName(obj), key, value, pageKey);
      }

   }

   /**
    * Only the name of the record stored under pageKey changes. oldPageName is used just for the
    * emptiness check and for log text.
    */
   public static void renamePage(Object obj, String newName, String pageKey) {
      if(obj == null) {
         Log.e("app_analytics", "Unexpected null page in onPause");
      } else {
         boolean isAnnotated = PageChecker.isAnnotatedPage(obj);
         if(!isAnnotated) {
            String oldPageName = getClassName(obj);
            if(TextUtils.isEmpty(oldPageName)) {
               Log.e("app_analytics", "Unexpected empty oldPageName in renamePage");
            } else if(TextUtils.isEmpty(newName)) {
               Log.e("app_analytics", "Unexpected empty newName in renamePage");
            } else {
               try {
                  PageManager.renamePage(oldPageName, newName, pageKey);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * PageManager may start a new session here and then stores a fresh record under pageKey. With
    * isModal true, currentPage stays as it is and the record goes into the modal slot.
    */
   public static void onResume(Object obj, boolean isModal, String pageKey) {
      if(obj == null) {
         Log.e("app_analytics", "Unexpected null page in onResume");
      } else {
         boolean isAnnotated = PageChecker.isAnnotatedPage(obj);
         if(!isAnnotated) {
            String pageName = getClassName(obj);
            if(context == null) {
               Log.e("app_analytics", "Do you call the init() method?");
            } else if(TextUtils.isEmpty(pageName)) {
               Log.e("app_analytics", "Unexpected empty pageName in onResume");
            } else {
               try {
                  PageManager.onResume(pageName, isModal, pageKey);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * This overload records no visit. It only flags the record already stored under pageKey, so
    * that its next onPause starts an upload at once. The page must therefore have been resumed
    * through the three-argument overload first.
    */
   public static void onResume(Object obj, String pageKey) {
      if(obj == null) {
         Log.e("app_analytics", "Unexpected null page in onResume");
      } else {
         boolean isAnnotated = PageChecker.isAnnotatedPage(obj);
         if(!isAnnotated) {
            String pageName = getClassName(obj);
            if(context == null) {
               Log.e("app_analytics", "Do you call the init() method?");
            } else if(TextUtils.isEmpty(pageName)) {
               Log.e("app_analytics", "Unexpected empty pageName in onResume");
            } else {
               try {
                  PageManager.setImmediatelyUpload(pageName, pageKey);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * The id goes to both SessionStore and the upload header.
    */
   public static void setUserId(String userId) {
      SessionStore.setUserId(userId);
      STUploadHeader.setUserId(userId);
   }

   /**
    * Clears the stored id and sets the header value to null.
    */
   public static void clearUserId() {
      SessionStore.clearUserId();
      STUploadHeader.setUserId((String)null);
   }

   /**
    * A null channel is stored in the header as an empty string.
    */
   public static void setChannel(String channel) {
      STUploadHeader.setChannel(channel == null?"":channel);
   }

   public static String getSessionId() {
      return AnalyticsConfig.getSessionId();
   }

   public static String getDeviceId() {
      return DeviceInfo.getDeviceUniqueId();
   }

   /**
    * The record that gets paused is the one stored under pageKey, not one found by its name.
    */
   public static void onPause(String pageName, String pageKey) {
      if(context == null) {
         Log.e("app_analytics", "Do you call the init() method?");
      } else if(TextUtils.isEmpty(pageName)) {
         Log.e("app_analytics", "Unexpected empty pageName in onPause");
      } else {
         try {
            PageManager.onPause(pageName, pageKey);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public static void addPageParam(String pageName, String key, Object value, String pageKey) {
      if(TextUtils.isEmpty(pageName)) {
         Log.e("app_analytics", "Unexpected empty pageName in addPageParam");
      } else {
         try {
            PageManager.addPageParam(pageName, key, value, pageKey);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * These overloads all lead to the four-argument version, with no params and realTime false by
    * default.
    */
   public static void onEvent(String eventId) {
      onEvent(eventId, false);
   }

   public static void onEvent(String eventId, Map<String, Object> param) {
      onEvent(eventId, param, false);
   }

   public static void onEvent(String eventId, boolean realTime) {
      onEvent(eventId, null, realTime);
   }

   /**
    * With realTime true, the dispatcher starts an upload right after it saves the event.
    */
   public static void onEvent(String eventId, Map<String, Object> param, boolean realTime) {
      if(TextUtils.isEmpty(eventId)) {
         Log.e("app_analytics", "Unexpected empty eventId in onEvent");
      } else {
         try {
            EventDispatcher.onEvent(eventId, param, realTime);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Events with these ids get the current page stack attached, and the stack is cleared
    * afterwards.
    */
   public static void addStackTraceEvents(List<String> eventIds) {
      EventDispatcher.addStackTraceEvents(eventIds);
   }

   /**
    * Read only when a session expires and a launch record is written, so it must be set before the
    * onResume that opens the session.
    */
   public static void setLaunchFromPush(boolean fromPush) {
      PageManager.setLaunchFromPush(fromPush);
   }

   /**
    * Merges the value into a param of the current page, or of the modal page if the last resume
    * was modal. Keys listed through addIgnoredParams are dropped.
    */
   public static void appendParam(String key, String value) {
      PageManager.appendParam(key, value);
   }

   public static void addIgnoredParams(List<String> params) {
      PageManager.addIgnoredParams(params);
   }

   /**
    * Sets the channel for the launch record of the next new session, and resets its detail to
    * null.
    */
   public static void setPageChannel(String channel) {
      PageManager.setChannel(channel);
   }

   public static Context getContext() {
      return context;
   }

   public static void clearSessionFlag() {
      sessionFlag = false;
   }

   public static boolean isInitialized() {
      return initialized;
   }

   /**
    * Uploads run only after init() and while a network is connected.
    */
   public static boolean canUpload() {
      return initialized && NetworkUtil.isNetworkAvailable(context);
   }
}
