/*
 * Click handler for a LatestRecordItem's banner link. It reads the item's bannerInfo when the
 * click happens and opens its url, and does nothing when no banner is set or the url is empty.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class BannerLinkClickListener implements View.OnClickListener {
    final LatestRecordItem item;

    BannerLinkClickListener(LatestRecordItem latestRecordItem) {
        super();
        this.item = latestRecordItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.item.bannerInfo != null && !TextUtils.isEmpty(this.item.bannerInfo.url)) {
            ActivityNavigator.openUrlOrScheme(this.item.getContext(), this.item.bannerInfo.url);
        }
    }
}
