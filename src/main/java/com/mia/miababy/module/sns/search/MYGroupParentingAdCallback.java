/*
 * Handles the reply to an ad request for the parenting filter screen. When the reply holds at
 * least one ad, it shows the fragment's banner, sets the banner's shape from the first ad picture
 * and gives it each ad picture URL in list order. It also appends the ads to the fragment's
 * adList. Otherwise it hides the banner.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

final class MYGroupParentingAdCallback extends ApiCallback {
    final MYGroupParentingFilterFragment fragment;

    MYGroupParentingAdCallback(MYGroupParentingFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        GroupSearchAdList baseResponse = (GroupSearchAdList)response;
        if (baseResponse != null && baseResponse.content != null && baseResponse.content.ad_list != null && !baseResponse.content.ad_list.isEmpty()) {
            this.fragment.adBanner.setVisibility(View.VISIBLE);
            // The ratio comes only from the first ad, so later ads of other shapes do not change
            // it.
            this.fragment.adBanner.setContentAspectRatio(baseResponse.content.ad_list.get(0).ad_pic.getAspectRatio());

            ArrayList<String> dataList = new ArrayList<String>();
            for (MyGroupAdvertismentInfo ad : baseResponse.content.ad_list) {
                dataList.add(ad.ad_pic.getUrl());
            }
            this.fragment.adBanner.setData(dataList);
            // adList is appended to, not replaced, so a second successful reply adds to the ads
            // already held.
            this.fragment.adList.addAll(baseResponse.content.ad_list);
        } else {
            this.fragment.adBanner.setVisibility(View.GONE);
        }
    }
}
