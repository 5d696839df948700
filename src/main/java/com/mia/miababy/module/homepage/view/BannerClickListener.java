/*
 * Receives the banner info of a tapped rotating text banner.
 */
package com.mia.miababy.module.homepage.view;

import com.mia.miababy.model.TextBannerInfo;

public interface BannerClickListener {
    void onBannerClick(TextBannerInfo info);
}
