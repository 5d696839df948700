/*
 * Plain data holder read by ProductBottomPage; productId must be non-empty for setTabsFromInfo to
 * use it, and showAttributes and showFaq decide which extra tabs appear.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.RecommendProductContent;

import java.util.ArrayList;

public final class ProductDetailTabInfo {
    public String productId;
    public ArrayList<MYImage> images;
    public String faqId;
    public MYBannerInfo bannerInfo;
    public boolean showAttributes;
    public boolean showExtra;
    public boolean showFaq;
    public ProductApi.ProductType productType;
    public RecommendProductContent.RecommendType recommendType;
}
