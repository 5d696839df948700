/*
 * Groups banners under a type fixed by the constructor; banners stays null until assigned.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreBanner extends MYData {
    public int type;
    public ArrayList<MYBannerInfo> banners;

    public MYStoreBanner(int type) {
        this.type = type;
    }
}
