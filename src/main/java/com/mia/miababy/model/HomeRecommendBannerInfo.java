/*
 * Recommend banner: one image and the URL it links to.
 */
package com.mia.miababy.model;

public class HomeRecommendBannerInfo extends MYData {
    public MYImage pic;
    public String url;
}
