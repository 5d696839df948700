/*
 * Fills the home fragment's secondKillData from a secondary modules response, then tries to show
 * content. onStart marks the new-user request as loaded. Errors also call tryShowContent, so a
 * failed request reaches the same step as a successful one.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class HomeSecondaryModulesCallback extends ApiCallback {
    final HomeFragment homeFragment;

    HomeSecondaryModulesCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.homeFragment.tryShowContent();
    }

    @Override
    public final void onStart() {
        HomeFragment.markNewUserLoaded(this.homeFragment);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        // Skipped when the fragment is detached. A null built list leaves secondKillData cleared
        // and empty.
        if (this.homeFragment.getActivity() != null) {
            this.homeFragment.secondKillData.clear();
            ArrayList<MYData> buildModuleList = HomeFragment.buildModuleList(homeModules.getModules(), homeModules.isCloseModuleGap());
            if (buildModuleList != null) {
                this.homeFragment.secondKillData.addAll(buildModuleList);
            }
            this.homeFragment.tryShowContent();
        }
    }
}
