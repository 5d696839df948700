/*
 * Marker entry in the fragment's lists. type picks the row: 0 banner, 1 classification, 3 second
 * kill, 2 spus and 5 recommend header.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.MYData;

final class ChannelSection extends MYData {
    final KidClothesChannelFragment fragment;
    public int type;

    public ChannelSection(KidClothesChannelFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }
}
