/*
 * Fills the discussion filter fragment's ad banner from a search ad list response. A missing or
 * empty list hides the banner. Otherwise the banner is shown, sized by the first ad picture's
 * aspect ratio and given one image URL per ad in list order, and the ads are kept on the fragment.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

final class DiscussAdCallback extends ApiCallback {
    final MYGroupDiscussFilterFragment fragment;

    DiscussAdCallback(MYGroupDiscussFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupSearchAdList dto = (GroupSearchAdList) baseDTO;

        if (dto == null ||
                dto.content == null ||
                dto.content.ad_list == null ||
                dto.content.ad_list.isEmpty()) {
            this.fragment.adBanner.setVisibility(View.GONE);
        } else {
            this.fragment.adBanner.setVisibility(View.VISIBLE);
            // Only the first ad's ratio is read, so every slide takes that shape.
            this.fragment.adBanner.setContentAspectRatio(dto.content.ad_list.get(0).ad_pic.getAspectRatio());
            BannerView banner = this.fragment.adBanner;
            ArrayList<MyGroupAdvertismentInfo> adList = dto.content.ad_list;
            ArrayList<String> images = new ArrayList<>();
            for (MyGroupAdvertismentInfo info : adList) {
                images.add(info.ad_pic.getUrl());
            }
            banner.setData(images);
            // addAll appends rather than replaces, so a second response adds to the ads the
            // fragment already holds.
            fragment.adList.addAll(dto.content.ad_list);
        }
    }
}
