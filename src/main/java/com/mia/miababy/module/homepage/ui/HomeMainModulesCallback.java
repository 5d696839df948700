/*
 * Fills the home fragment's bannerData from the main modules response, then tries to show content.
 * onStart marks the module request as loaded. Success and error both end in tryShowContent, so a
 * failed request still reaches the same step as a successful one.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeModule;

import java.util.ArrayList;

final class HomeMainModulesCallback extends ApiCallback {
    final HomeFragment homeFragment;

    HomeMainModulesCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.homeFragment.tryShowContent();
    }

    @Override
    public final void onStart() {
        HomeFragment.markModuleLoaded(this.homeFragment);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        // A detached fragment or a null response leaves bannerData and the screen untouched.
        if (this.homeFragment.getActivity() != null && homeModules != null) {
            this.homeFragment.bannerData.clear();
            // The response's modules are copied into a new list, and that list is what gets passed
            // to buildModuleList.
            ArrayList<MYHomeModule> modules = new ArrayList<>();
            modules.clear();
            modules.addAll(homeModules.getModules());
            // A null build result leaves bannerData cleared and empty.
            ArrayList<MYData> buildModuleList = HomeFragment.buildModuleList(modules, homeModules.isCloseModuleGap());
            if (buildModuleList != null) {
                this.homeFragment.bannerData.addAll(buildModuleList);
            }
            this.homeFragment.tryShowContent();
        }
    }
}
