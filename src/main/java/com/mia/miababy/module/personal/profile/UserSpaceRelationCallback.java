/*
 * Completes a follow or unfollow started from the user space header. When the request starts, the
 * header's right button becomes clickable again. On data, the activity's user relation is set and
 * the follow button is redrawn.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class UserSpaceRelationCallback extends ApiCallback {
    final UserSpaceActivity activity;
    final boolean follow;

    UserSpaceRelationCallback(UserSpaceActivity userSpaceActivity, boolean follow) {
        this.activity = userSpaceActivity;
        this.follow = follow;
    }

    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setClickable(true);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        this.activity.user.relation_with_me = this.follow ? 0 : 1;
        UserSpaceActivity.updateFollowButton(this.activity);
    }
}
