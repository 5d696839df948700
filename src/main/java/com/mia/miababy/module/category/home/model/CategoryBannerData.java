/*
 * Holds a banner's image URL and the URL or scheme opened on tap; the constructor takes the image
 * first.
 */
package com.mia.miababy.module.category.home.model;

import com.mia.miababy.model.MYData;

public final class CategoryBannerData extends MYData {

    public String targetUrl;
    public String imageUrl;

    public CategoryBannerData(String imageUrl, String targetUrl) {
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

}
