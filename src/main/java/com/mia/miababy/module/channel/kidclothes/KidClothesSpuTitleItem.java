/*
 * Marker placed before the recommended spus; its type of 1 makes the suit detail adapter render
 * the section title row.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.MYData;

final class KidClothesSpuTitleItem extends MYData {
    final KidClothesSuitDetailActivity activity;
    public int type = 1;

    public KidClothesSpuTitleItem(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }
}
