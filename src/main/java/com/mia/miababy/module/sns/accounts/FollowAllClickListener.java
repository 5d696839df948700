/*
 * Click handler for the follow-all button: each click sends one follow-all request, and
 * FollowAllCallback applies its result to the same activity.
 */
package com.mia.miababy.module.sns.accounts;

import android.view.View;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;

final class FollowAllClickListener implements View.OnClickListener {
    final OfficialAccountActivity activity;

    FollowAllClickListener(OfficialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GroupApi.requestWithHost("/group/daren_auto_follow/", BaseDTO.class, new FollowAllCallback(this));
    }
}
