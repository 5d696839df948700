/*
 * Mutable box holding one text string, null by default.
 */
package com.mia.miababy.utils;

public final class TextHolder {
   public String text;
}
