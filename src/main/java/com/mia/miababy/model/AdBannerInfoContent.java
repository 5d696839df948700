/*
 * Wraps a list of banner entries returned together as one payload.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class AdBannerInfoContent extends MYData {
    public ArrayList<MYBannerInfo> adInfos;
}
