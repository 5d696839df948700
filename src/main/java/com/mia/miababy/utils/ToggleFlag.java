/*
 * Mutable box holding one boolean selected flag, false by default.
 */
package com.mia.miababy.utils;

public final class ToggleFlag {
   public boolean selected;
}
