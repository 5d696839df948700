/*
 * Wraps a subject's advertisement list as one MYData entry, so that it can sit in the detail
 * page's mixed item list alongside other entries; tags starts out empty.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.support.annotation.NonNull;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

public final class AdvertisementData extends MYData {

    ArrayList<MyGroupAdvertismentInfo> advertisements;
    ArrayList<String> tags = new ArrayList<>();

    public AdvertisementData(@NonNull ArrayList<MyGroupAdvertismentInfo> advertisements) {
        this.advertisements = advertisements;
    }
}
