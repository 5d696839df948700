/*
 * Wraps the banner list for the seckill page.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillBannerInfo extends MYData {
    public ArrayList<MYBannerInfo> seckill_banner_list;
}
