/*
 * Receives the result of the avatar upload started by AddBabyInfoActivity's save.
 */
package com.mia.miababy.module.account.baby;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class AvatarUploadCallback implements ImageUploaderCallback {

    final AddBabyInfoActivity activity;

    AvatarUploadCallback(AddBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String imageId, boolean success) {
        if (success) {
            // On success the returned image id becomes baby_avatar, and the save continues through
            // addBaby.
            this.activity.babyInfo.baby_avatar = imageId;
            this.activity.addBaby();
        } else {
            // On failure it undoes the save setup: it re-enables both buttons, shows a toast and
            // hides the progress.
            this.activity.saveBabyInfoView.setEnabled(true);
            AppUtils.showToastRes(R.string.modifyusericonlose);
            this.activity.dismissProgressLoading();
            this.activity.mHeader.getRightButton().setEnabled(true);
        }
    }
}
