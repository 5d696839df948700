/*
 * Fills the notes filter fragment's ad banner from a search ad list response, in the same way as
 * for discussions. No ads hides the banner. Otherwise the banner is shown, shaped by the first ad
 * picture's aspect ratio and given each ad's image URL in list order.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.commons.widget.BannerView;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

final class NotesFilterAdCallback extends ApiCallback {
    final MYGroupNotesFilterFragment fragment;

    NotesFilterAdCallback(MYGroupNotesFilterFragment fragment) {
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
            // The aspect ratios of the later ads are never read.
            this.fragment.adBanner.setContentAspectRatio(dto.content.ad_list.get(0).ad_pic.getAspectRatio());
            BannerView banner = this.fragment.adBanner;
            ArrayList<MyGroupAdvertismentInfo> adList = dto.content.ad_list;
            ArrayList<String> images = new ArrayList<>();
            for (MyGroupAdvertismentInfo info : adList) {
                images.add(info.ad_pic.getUrl());
            }
            banner.setData(images);
            // The ads are appended to fragment.adList, so repeated responses pile up there.
            fragment.adList.addAll(dto.content.ad_list);
        }
    }
}
