/*
 * Bridges BannerView's item-adapter callback to SNSDiscussBannerView: each page view is built by
 * the banner's createItemView from the position alone.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.view.View;

import com.mia.commons.widget.BannerView;

final class BannerItemAdapter implements BannerView.ItemAdapter {
    private final SNSDiscussBannerView banner;

    BannerItemAdapter(SNSDiscussBannerView view) {
        this.banner = view;
    }

    @Override
    public final View getItem(Context context, String url, int position) {
        return this.banner.createItemView(position);
    }
}
