package com.mia.miababy.module.homepage.logic;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.NotloginmsgDto;
import com.mia.miababy.dto.OnlineCustomerServiceUrl;
import com.mia.miababy.dto.OrderCount;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.model.UserCenterItem.LoginUserItemType;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends the home screen requests and passes results to HomeView through the callback classes. It
 * also holds the recommend paging state.
 */
public final class HomeDataLoader {
	HomeView view;
	public ArrayList<UserCenterItem> userCenterItems = new ArrayList<UserCenterItem>();
	private ConcurrentHashMap<LoginUserItemType, UserCenterItem> userCenterItemMap = new ConcurrentHashMap<LoginUserItemType, UserCenterItem>();
	boolean loadingRecommend;
	public int recommendPage = 1;
	public boolean noMoreProducts;

	public HomeDataLoader(HomeView view) {
		this.view = view;
	}

	public final ConcurrentHashMap<UserCenterItem.LoginUserItemType, UserCenterItem> getUserCenterItemMap() {
		return this.userCenterItemMap;
	}

	public final void loadMyPage(PullToRefreshBase pullToRefreshBase) {
		// MyPageCallback ends the pull-to-refresh in its onStart, so the view passed in must be
		// non-null.
		UserApi.request("/notloginmsg/myPage/", NotloginmsgDto.class, new MyPageCallback(this, pullToRefreshBase));
	}

	public final void initUserCenterItems() {
		// Both collections are cleared first, so calling this again rebuilds them instead of
		// appending.
		this.userCenterItemMap.clear();
		this.userCenterItems.clear();
		LoginUserItemType[] types = LoginUserItemType.values();
		// The name array and both icon arrays are read by enum ordinal. Each needs at least one
		// entry per LoginUserItemType, in the same order.
		String[] itemNames = AppInitializer.getApplication().getResources().getStringArray(R.array.login_user_item_name);
		Integer[] iconIds = {R.drawable.mymia_plus_vip, R.drawable.mymia_plus_groupon, R.drawable.mymia_plus_publish, R.drawable.mymia_plus_collection, R.drawable.mymia_plus_history};
		Integer[] ids = {R.drawable.mymia_vip, R.drawable.mymia_groupon, R.drawable.mymia_publish, R.drawable.mymia_collection, R.drawable.mymia_history};
		for (int i = 0; i < types.length; i++) {
			UserCenterItem item = new UserCenterItem(types[i]);
			item.itemName = itemNames[i];
			// Plus members get the alternate icon set.
			item.itemIconId = UserSessionApi.isPlusMember() ? iconIds[i] : ids[i];
			this.userCenterItemMap.put(types[i], item);
			this.userCenterItems.add(item);
		}
	}

	public final void loadOrderCount() {
		UserProfileApi.request("/order/count/", OrderCount.class, new OrderCountCallback(this));
	}

	public final void loadOnlineServiceUrl() {
		UserProfileApi.request("/account/getOnlineCustomerServiceUrl/", OnlineCustomerServiceUrl.class, new ChatUrlCallback(this));
	}

	public final void loadHomeBanners() {
		UserProfileApi.getBannerAd(BannerType.home, new BannerCallback(this));
	}

	public final void loadRecommendProducts() {
		// Skips while a page is in flight or after an empty page. RecommendCallback clears the
		// flag in onStart and advances recommendPage only after a non-empty page.
		if (!this.loadingRecommend && !this.noMoreProducts) {
			this.loadingRecommend = true;
			ProductApi.getRecommendProducts(RecommendType.home, null, null, this.recommendPage, new RecommendCallback(this));
		}
	}
}
