/*
 * Handles the result of a second-kill list request for the list activity and writes the share
 * info, the rule URL and the list content back into the activity's fields.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SecondKillRequestCallback extends ApiCallback<KidClothesSecondKillDTO> {

    final KidClothesSecondKillListActivity activity;

    SecondKillRequestCallback(KidClothesSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // If nothing is shown yet, the whole page switches to the network-error state; if items
        // are already listed, they stay and only a toast appears.
        if (this.activity.adapter.getItems().isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
        // The share button is hidden after any error.
        this.activity.setShareButtonVisible(false);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        KidClothesSecondKillDTO result = (KidClothesSecondKillDTO) dto;
        // A null content leaves the page as it was, and the share button is left as it was.
        if (result.content != null) {
            this.activity.loadingView.showContent();
            this.activity.shareContent = result.content.shareInfo;
            this.activity.subtitle = result.content.secKillRuleUrl;
            this.activity.updateList(result.content);
            this.activity.setShareButtonVisible(true);
        }
    }

    @Override
    public final void onStart() {
        // Ends the pull-to-refresh indicator and clears the activity's loading flag.
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }
}
