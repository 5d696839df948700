package com.mia.miababy.utils;

public final class ItemCounter {
   public int count;
   public String label;
}
