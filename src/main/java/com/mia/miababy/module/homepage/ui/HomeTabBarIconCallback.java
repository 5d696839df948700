/*
 * Applies the tab bar style and icons from a successful response and sets whether the first tab
 * shows home recommendations.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TabBarIconDto;

final class HomeTabBarIconCallback extends ApiCallback<TabBarIconDto> {
    final HomeActivity activity;

    HomeTabBarIconCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        boolean recommendEnabled = true;
        TabBarIconDto tabBarIconDto = (TabBarIconDto) baseDTO;
        this.activity.applyTabBarStyle(tabBarIconDto.icons);
        this.activity.applyTabBarIcons(tabBarIconDto.getIcons());
        // The first tab is updated only when icons exist. recommend_switch 1 enables
        // recommendations, and any other value, such as 0 or 2, disables them.
        if (tabBarIconDto.icons != null) {
            if (tabBarIconDto.icons.recommend_switch != 1) {
                recommendEnabled = false;
            }
            this.activity.tabItems[0].setHomeRecommendEnabled(recommendEnabled);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
