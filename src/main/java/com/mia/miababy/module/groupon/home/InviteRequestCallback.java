/*
 * Applies the invite-new reply to GrouponOperationColumnActivity. When content is present it shows
 * and fills headerView; otherwise it hides it. It records in hasNotice whether the content carries
 * notices, then refreshes the adapter so rows that depend on hasNotice are rebound. onComplete
 * clears supportRequesting, and errors are not shown.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;

final class InviteRequestCallback extends ApiCallback {

    final GrouponOperationColumnActivity activity;

    InviteRequestCallback(GrouponOperationColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        boolean hasNotice = false;
        GrouponInviteNewDTO dto = (GrouponInviteNewDTO)baseDTO;
        super.onSuccess(dto);
        if(dto.content != null) {
            this.activity.headerView.setVisibility(View.VISIBLE);
            this.activity.headerView.setData(dto.content);
            // hasNotice stays false when content is missing or when notice_list is null or empty.
            hasNotice = dto.content.notice_list != null && !dto.content.notice_list.isEmpty();
        }else {
            this.activity.headerView.setVisibility(View.GONE);
        }

        this.activity.hasNotice = hasNotice;
        // OperationColumnAdapter reads hasNotice when deciding the first card's spacer, so rows
        // must be rebound after it changes.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.supportRequesting = false;
    }
}
