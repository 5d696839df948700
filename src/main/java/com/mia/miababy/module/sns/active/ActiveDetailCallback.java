/*
 * Handles the reply to the detail request that ActiveInfoActivity sends, writing straight into
 * that activity's package-visible fields and views. A good reply stores the active and sets
 * whether the publish entry shows. It also copies the share info, binds the header, reveals the
 * share button and shows the content. Errors and alerts drive the page loading view instead.
 */
package com.mia.miababy.module.sns.active;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActiveDetailDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ActiveDetailCallback extends ApiCallback{
    final ActiveInfoActivity activity;

    ActiveDetailCallback(ActiveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // If an active was loaded earlier, its detail stays on screen and only a toast appears.
        // With nothing loaded yet, the whole page switches to the network error state.
        if (activity.active != null) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        activity.pageLoadingView.setEmptyText(dto.alert);
        activity.pageLoadingView.showEmpty();
    }

    @Override
    public final void onSuccessResponse(BaseDTO data) {
        ActiveDetailDto fat = (ActiveDetailDto) data;
        // A null DTO, content or active_info each end in the empty page and leave activity.active
        // as it was.
        if (fat == null || fat.content == null || fat.content.active_info == null) {
            activity.pageLoadingView.showEmpty();
            return;
        }
        activity.active = fat.content.active_info;
        // the publish entry is shown only for status 2 and when the caller allows it
        activity.publishView.setVisibility(activity.showJoin && activity.active != null
                && activity.active.active_status == 2
                ? View.VISIBLE : View.GONE);
        // Fills the activity's MYShareInfo holder, which all four share targets read.
        activity.shareInfo.shareInfo = fat.content.active_info.share_info;
        activity.topicHeader.bindActive(activity.active);
        // The share button has been hidden since onCreate, so sharing is offered only after detail
        // loads.
        activity.header.getRightButton().setVisibility(View.VISIBLE);
        activity.pageLoadingView.showContent();
    }
}
