/*
 * Mutable pair of two public strings, key and value.
 */
package com.mia.miababy.utils;

public final class NamePair {
   public String key;
   public String value;

   public NamePair(String key_, String value_) {
      key = key_;
      value = value_;
   }
}
