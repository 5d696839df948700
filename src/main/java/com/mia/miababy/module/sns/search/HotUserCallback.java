/*
 * Handles the hot-user API reply for the user filter fragment. It stores the returned user list on
 * the fragment, then either hides the hot section when the list is empty, or refreshes the
 * hot-user adapter and shows the section.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupHotUserSearchDTO;

final class HotUserCallback extends ApiCallback {
    final MYGroupUserFilterFragment fragment;

    HotUserCallback(MYGroupUserFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false asks the base callback not to show its own error for this request.
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MYGroupHotUserSearchDTO data = (MYGroupHotUserSearchDTO) baseDTO;
        super.onData(data);
        // A null reply or null content leaves the fragment's list and the section's visibility as
        // they were.
        if (data != null && data.content != null) {
            // UserFilterAdapter reads its row count and rows from this field.
            this.fragment.userList = data.content.user_list;
            if (this.fragment.userList == null || this.fragment.userList.isEmpty()) {
                this.fragment.hotLayout.setVisibility(View.GONE);
            } else {
                this.fragment.hotUserAdapter.notifyDataSetChanged();
                this.fragment.hotLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
