/*
 * Pairs a banner entry with an integer type for category search results.
 */
package com.mia.miababy.model;

public class CategorySearchBannerInfo extends MYData {
    public int type;
    public MYBannerInfo banner_info;
}
