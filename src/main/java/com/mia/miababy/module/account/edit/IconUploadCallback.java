/*
 * Receives the avatar upload result that SaveClickListener started. On success the returned value
 * becomes editingUser.icon and the profile save continues. On failure it shows a toast, hides
 * progress and re-enables the save button so the user can try again.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ImageUploaderCallback;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class IconUploadCallback  implements ImageUploaderCallback{
    final ModifyPersonInfoActivity activity;

    IconUploadCallback( ModifyPersonInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onUploadResult(String result, boolean success) {
        if(success){
            this.activity.editingUser.icon = result;
            this.activity.saveUserInfo();
        }else{
            AppUtils.showToastRes(R.string.modifyusericonlose);
            this.activity.dismissProgressLoading();
            this.activity.mHeader.getRightButton().setEnabled(true);
        }
    }
}
