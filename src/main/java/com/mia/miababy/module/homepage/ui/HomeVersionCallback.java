/*
 * Shows the app update dialog when the version check reports an update. Otherwise it tells the
 * activity that no update exists.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.VersionInfo;
import com.mia.miababy.module.setting.AppUpdater;

final class HomeVersionCallback extends ApiCallback<VersionInfo> {
    final HomeActivity activity;

    HomeVersionCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        VersionInfo versionInfo = (VersionInfo) baseDTO;
        // A null response, a missing version, or hasUpdate returning false all count as no update
        // and lead to onNoVersionUpdate.
        if (versionInfo == null || versionInfo.version == null || !versionInfo.version.hasUpdate()) {
            this.activity.onNoVersionUpdate();
        } else {
            new AppUpdater(this.activity, versionInfo.version).showUpdateDialog();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
