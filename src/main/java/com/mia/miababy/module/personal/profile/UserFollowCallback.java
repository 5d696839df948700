/*
 * Updates a fans or follow row after a follow request. On success the row's user is marked as
 * followed and the button text is set from the returned relation. Failures show only a network
 * error toast, and start does nothing.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FollowRelation;
import com.mia.miababy.utils.AppUtils;

final class UserFollowCallback extends ApiCallback<FollowRelationDto> {
    final FansFollowItemView itemView;

    UserFollowCallback(FansFollowItemView fansFollowItemView) {
        this.itemView = fansFollowItemView;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        FollowRelationDto followRelationDto = (FollowRelationDto) baseDTO;
        if (followRelationDto != null) {
            FollowRelation followRelation = followRelationDto.content;
            // The row's user is set to 1 before the reverse relation in the reply is checked.
            this.itemView.user.relation_with_me = 1;
            // A relation_with_him of 1 gives the mutual-follow label and 0 gives the followed
            // label. Any other value leaves the button text unchanged.
            if (followRelation.relation_with_him.intValue() == 1) {
                this.itemView.followButton.setText(R.string.hu_follow);
                this.itemView.updateFollowButton(this.itemView.activity.getString(R.string.hu_follow));
            } else if (followRelation.relation_with_him.intValue() == 0) {
                this.itemView.followButton.setText(R.string.yi_follow);
                this.itemView.updateFollowButton(this.itemView.activity.getString(R.string.yi_follow));
            }
        }
    }
}
