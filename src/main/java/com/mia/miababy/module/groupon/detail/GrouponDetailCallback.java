/*
 * Handles the response of the groupon detail request for GrouponDetailActivity and writes the
 * results straight into the activity's fields and views. onStart calls refreshComplete on the
 * refresh container and the activity's resetLoading. onSuccess fills the header, the bottom
 * buttons, the share button and grouponInfo; on a first load it then chains the navigation-tab
 * request and may open the share dialog. Errors and alerts both end in onError, which shows a
 * toast if detail data was already loaded and the page-level network error otherwise.
 */
package com.mia.miababy.module.groupon.detail;

import android.os.SystemClock;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class GrouponDetailCallback extends ApiCallback {

    private final GrouponDetailActivity activity;
    /**
     * When true (a first load), the navigation tabs are requested after a successful load, and the
     * share dialog may open.
     */
    private final boolean shareOnLoad;

    GrouponDetailCallback(GrouponDetailActivity activity, boolean shareOnLoad) {
        this.activity = activity;
        this.shareOnLoad = shareOnLoad;
    }

    @Override
    public final void onError(VolleyError e) {
        super.onError(e);
        // grouponInfo is assigned in onSuccess, so a non-null value means earlier content exists
        // and a toast is enough; the page is not replaced with an error view.
        if (activity.grouponInfo != null) {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false keeps the base class from reporting the error; onError here decides how
        // failures are shown.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // An alert response takes the same toast-or-error-page path as a network failure.
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.refreshContainer.refreshComplete();
        GrouponDetailActivity.resetLoading(activity);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        GrouponDetailDTO grouponDto = (GrouponDetailDTO) dto;
        super.onSuccess(grouponDto);
        // A null DTO or missing content shows the empty state and leaves the activity's existing
        // fields as they were.
        if (grouponDto == null || grouponDto.content == null) {
            activity.pageLoadingView.showEmpty();
        } else {
            activity.pageLoadingView.showContent();
            if (grouponDto.content.groupon_info != null) {
                // Stamps the local receive time from the monotonic elapsed-realtime clock; the
                // header later passes it with remaining_second to the countdown view's start.
                grouponDto.content.groupon_info.startTime = SystemClock.elapsedRealtime();
                // Coupons arrive beside groupon_info in the response; copying the list onto it
                // lets the header bind everything from one object.
                grouponDto.content.groupon_info.coupon_list = grouponDto.content.coupon_list;
                activity.headerView.bindData(grouponDto.content.groupon_info);
                activity.headerView.setVisibility(View.VISIBLE);
            } else {
                activity.headerView.setVisibility(View.GONE);
            }
            GrouponDetailActivity.showBottomButtons(activity, grouponDto.content.button_info_list);
            activity.shareInfo = grouponDto.content.share_info;
            // The header's right button appears only when share info exists.
            activity.mHeader.getRightButton().setVisibility(activity.shareInfo != null ? View.VISIBLE : View.GONE);
            activity.grouponInfo = grouponDto.content.groupon_info;
            // Only a callback built with shareOnLoad true requests the navigation tabs; reloads
            // made with false skip that request.
            if (shareOnLoad) {
                GrouponDetailActivity.requestGrouponInfo(activity);
            }
            // The dialog opens if the activity has its showShare flag set, or on a first load
            // whose info asks for it; in both cases share info must be present, and resetShowShare
            // runs before the dialog opens.
            if (activity.showShare || (shareOnLoad && grouponDto.content.groupon_info != null
                    && grouponDto.content.groupon_info.isShowShareDialog())) {
                if (activity.shareInfo != null) {
                    GrouponDetailActivity.resetShowShare(activity);
                    activity.showShareDialog();
                }
            }
        }
    }
}
