package com.mia.miababy.module.homepage.logic;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.RecommendProductContent;

import java.util.ArrayList;

/**
 * Receives home data from HomeDataLoader's callbacks. showBanners may receive null.
 */
public interface HomeView {
	void showBanners(ArrayList<MYBannerInfo> bannerInfos);

	void showRecommendProducts(RecommendProductContent recommendProductContent);

	void showNotLoginMessage(String string);

	void showOrderCount(MYOrderCount orderCount);

	void showChatUrl(String chatUrl);
}
