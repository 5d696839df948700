/*
 * Clears the custom host by setting the shared diyHost field to an empty string, then shows a
 * confirmation toast and closes the host screen.
 */
package com.mia.miababy.module.developer;

import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class DiyHostCancelListener implements View.OnClickListener {
    final DeveloperActivityDIYHostActivity activity;

    DiyHostCancelListener(DeveloperActivityDIYHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DeveloperActivityDIYHostActivity.diyHost = "";
        AppUtils.showToast("清除自定义host成功");
        activity.finish();
    }
}
