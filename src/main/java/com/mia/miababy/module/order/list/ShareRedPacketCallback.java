/*
 * Loads the share data for ShareRedPacketActivity. On success it stores the DTO on the activity,
 * records content.shareId as redBagId and passes shareItemList to setShareItems. Errors and alerts
 * show the network-error page when the adapter is empty and otherwise fall back to ApiCallback's
 * default handling. Success and finish results that arrive while the activity is finishing are
 * ignored.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShareRedPacketDto;

final class ShareRedPacketCallback extends ApiCallback<ShareRedPacketDto> {

    final ShareRedPacketActivity activity;

    ShareRedPacketCallback(ShareRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        // Returning early leaves a closing activity's views and fields untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.shareData = (ShareRedPacketDto) baseDTO;
        // Missing content shows the empty state only when nothing is listed; otherwise the current
        // items stay.
        if (null == activity.shareData.content) {
            if (activity.adapter.isEmpty()) {
                activity.pageLoadingView.showEmpty();
            }
        } else {
            activity.pageLoadingView.showContent();
            activity.redBagId = activity.shareData.content.shareId;
            activity.setShareItems(activity.shareData.content.shareItemList);
        }
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        if (activity.isFinishing()) {
            return;
        }
        activity.pageLoadingView.hideLoading();
    }
}
