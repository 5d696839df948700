/*
 * Carries two home ads, float_ad and center_ad, under one static content wrapper.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYHomeAd;

public class HomeAdDTO extends BaseDTO {

    public static class HomeAdWrapper {
        public MYHomeAd float_ad;
        public MYHomeAd center_ad;
    }
    public HomeAdWrapper content;
}
