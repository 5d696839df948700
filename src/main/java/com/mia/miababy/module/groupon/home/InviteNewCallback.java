/*
 * Loads the invite-new data for SupportGrouponActivity. Errors and alerts switch the page loading
 * view to its network error state. A response is kept as the activity's inviteInfo, which
 * SupportGrouponShareListener later reads for share platforms. From the content it starts or hides
 * the rotating notice list and adds the share helper with its banner to the header. It also shows
 * the header's right button only when share info exists.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;

final class InviteNewCallback extends ApiCallback {
    final SupportGrouponActivity activity;

    InviteNewCallback(SupportGrouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The activity's requesting flag drops when the answer starts arriving, before data or
        // error handling.
        this.activity.requesting = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponInviteNewDTO grouponInviteNewDTO = (GrouponInviteNewDTO) baseDTO;
        super.onData(grouponInviteNewDTO);
        // Stored before the null checks, so a null response also replaces the earlier info.
        this.activity.inviteInfo = grouponInviteNewDTO;
        this.activity.pageLoadingView.showContent();
        if (!(grouponInviteNewDTO == null || grouponInviteNewDTO.content == null)) {
            if (grouponInviteNewDTO.content.notice_list != null) {
                this.activity.noticeView.setVisibility(View.VISIBLE);
                // speed is given in seconds
                this.activity.noticeView.startRotation(grouponInviteNewDTO.content.speed * 1000, grouponInviteNewDTO.content.notice_list);
            } else {
                this.activity.noticeView.setVisibility(View.GONE);
            }
            if (grouponInviteNewDTO.content.banner_url != null) {
                // The banner and the share helper view are added only when a banner URL is
                // present.
                this.activity.shareHelper.setBanner(grouponInviteNewDTO.content.banner_url);
                this.activity.headerContainer.addView(this.activity.shareHelper);
            }
            this.activity.mHeader.getRightButton().setVisibility(grouponInviteNewDTO.content.share_info != null ? View.VISIBLE : View.GONE);
        }
    }
}
