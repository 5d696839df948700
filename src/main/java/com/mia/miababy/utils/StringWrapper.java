/*
 * Mutable box holding one string, set at construction.
 */
package com.mia.miababy.utils;

public final class StringWrapper {

   public StringWrapper(String string) {
      value = string;
   }

   public String value;
}
