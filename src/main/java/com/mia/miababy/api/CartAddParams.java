package com.mia.miababy.api;

/**
 * Item, size and count for the cart calls; a quantity of 0 makes them send nothing.
 */
public final class CartAddParams {
    public String itemId;
    public int quantity;
    public String itemSize;
}
