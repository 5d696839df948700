/*
 * Records custom events once init() has run. Each event gets the current page's name and params,
 * is saved through DataWriter, and starts an upload when it is real-time or when the stored event
 * count reaches the threshold. Events registered as stack-trace events also carry the page stack,
 * which is then cleared.
 */
package com.mia.analytics.core;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STPage;
import com.mia.analytics.storage.DataWriter;
import com.mia.analytics.upload.UploadScheduler;
import com.mia.analytics.utils.AnalyticsStorage;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDispatcher {
   /**
    * Compared with AnalyticsStorage.getEventCount(). Once 20 or more events are counted, each new
    * event starts an upload.
    */
   private static int uploadThreshold = 20;
   private static Set<String> pageStackEvents = new HashSet();

   public static void addStackTraceEvents(List<String> eventIds) {
      if(eventIds != null) {
         pageStackEvents.addAll(eventIds);
      }

   }

   public static void onEvent(String eventId, Map<String, Object> param, boolean realTime) {
      boolean isReady = AnalyticsTracker.isInitialized();
      if(isReady) {
         STEvent event = STEvent.createEvent(eventId, param);
         STPage page = PageManager.getCurrentPage();
         // With no current page, for example when only modal pages have been resumed, both fields
         // stay null.
         event.pageName = page != null ? page.pageName:null;
         event.pageParam = page != null ? page.pageParam:null;
         if(pageStackEvents.contains(eventId)) {
            event.setPageStackTrace(PageManager.getPageStack());
            // Clearing the stack after it is attached means the next stack-trace event only sees
            // pages resumed after this one.
            PageManager.clearPageStack();
         }

         DataWriter.saveEvent(event);
         // The message is built but never logged.
         StringBuilder message = new StringBuilder();
         message.append("onEvent() page:").append(event.pageName).append(", event:").append(eventId).append(", params:").append(param).append(", realTime:").append(realTime);
         // isReady is reused here. From this point it means that an upload should start now.
         isReady = realTime || AnalyticsStorage.getEventCount() >= uploadThreshold;
         if(isReady) {
            UploadScheduler.startUpload(true);
         }
      }

   }
}
