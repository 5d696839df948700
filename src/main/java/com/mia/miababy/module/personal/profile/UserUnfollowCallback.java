/*
 * After an unfollow from a fans or follow row, marks that row's user as not followed and resets
 * the button text to the follow label; network errors show a toast.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class UserUnfollowCallback extends ApiCallback<FollowRelationDto> {
    final FansFollowItemView itemView;

    UserUnfollowCallback(FansFollowItemView fansFollowItemView) {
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
        this.itemView.user.relation_with_me = 0;
        this.itemView.followButton.setText(R.string.miyagroup_follow);
        this.itemView.updateFollowButton(this.itemView.activity.getString(R.string.miyagroup_follow));
    }

    /**
     * Only an alert with code 1302 shows the server's alert text. Other alerts show nothing
     * because super is not called.
     */
    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null && baseDTO.code == 1302) {
            AppUtils.showToast(baseDTO.alert);
        }
    }
}
