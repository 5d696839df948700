/*
 * Stores the banner list for the channel page as one of the three parallel loads that
 * ChannelLoadThread waits on, counting its shared latch down once the answer arrives.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesChannelBannerDTO;

final class BannerCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;

    BannerCallback(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Needs fragment.latch to be set already; ChannelLoadThread creates it before starting any
        // load.
        fragment.latch.countDown();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KidClothesChannelBannerDTO dto = (KidClothesChannelBannerDTO) baseDTO;
        super.onData(dto);

        fragment.banners = dto.content.banner_list;
    }
}
