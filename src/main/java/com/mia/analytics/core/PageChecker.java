/*
 * Tells whether an object's runtime class carries PageTrack, and returns false for null.
 */
package com.mia.analytics.core;

public final class PageChecker {
   public static boolean isAnnotatedPage(Object obj) {
      boolean isAnnotated = false;
      if(obj != null) {
         PageTrack pageTrack = obj.getClass().getAnnotation(PageTrack.class);
         isAnnotated = pageTrack != null;
      }

      return isAnnotated;
   }
}
