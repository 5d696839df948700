/*
 * Saves the host typed on the custom host screen into the shared diyHost field, then shows a
 * confirmation toast and closes that screen.
 */
package com.mia.miababy.module.developer;

import android.view.View;

import com.mia.miababy.utils.AppUtils;

final class DiyHostSureListener implements View.OnClickListener {

    final DeveloperActivityDIYHostActivity activity;

    DiyHostSureListener(DeveloperActivityDIYHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimmed, so surrounding spaces typed around the host are not stored.
        DeveloperActivityDIYHostActivity.diyHost = activity.hostInput.getText()
                .toString().trim();
        AppUtils.showToast("设置自定义host成功");
        activity.finish();
    }
}
