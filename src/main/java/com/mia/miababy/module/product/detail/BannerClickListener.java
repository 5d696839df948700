/*
 * Click handler for a banner in the image-detail list; it opens the banner's url through
 * ActivityNavigator.openUrlOrScheme, using the context of the adapter's fragment.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class BannerClickListener implements View.OnClickListener {
    final ImageDetailAdapter adapter;
    final MYBannerInfo banner;

    BannerClickListener(ImageDetailAdapter adapter, MYBannerInfo banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openUrlOrScheme(this.adapter.fragment.getContext(), this.banner.url);
    }
}
