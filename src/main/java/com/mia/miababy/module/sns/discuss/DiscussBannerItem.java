/*
 * List entry that holds the banner slides. Because it is not a MYSubject, the adapter gives it
 * view type 1.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class DiscussBannerItem extends MYData {
    final SNSDiscussListFragment fragment;
    ArrayList<MYBannerInfo> banners;

    DiscussBannerItem(SNSDiscussListFragment fragment, ArrayList<MYBannerInfo> banners) {
        this.fragment = fragment;
        this.banners = banners;
    }
}
