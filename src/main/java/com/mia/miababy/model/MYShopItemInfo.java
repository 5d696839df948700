/*
 * Pairs one product's details with the shop that sells it.
 */
package com.mia.miababy.model;

public class MYShopItemInfo extends MYData {
    public MYProductInfo itemInfo;
    public MYShopInfo shopInfo;
}
