/*
 * Carries a count and a label in public mutable fields, which default to 0 and null.
 */
package com.mia.miababy.utils;

public final class OrderListChangedEvent {
   public int count;
   public String label;
}
