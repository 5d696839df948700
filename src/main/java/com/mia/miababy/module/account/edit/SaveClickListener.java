/*
 * Save button handler for the profile screen. It validates the form, copies the checked values
 * into the activity's editingUser, then saves either directly or after uploading the new avatar.
 * It disables the button and shows progress before any request; SaveUserCallback, or
 * IconUploadCallback on upload failure, reverses both.
 */
package com.mia.miababy.module.account.edit;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.api.ImageUploader;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.utils.AppUtils;

final class SaveClickListener implements View.OnClickListener {
    final ModifyPersonInfoActivity activity;
    SaveClickListener(ModifyPersonInfoActivity activity){
        this.activity = activity;
    }

    /**
     * Checks fields in order and reports only the first problem it finds: an empty nickname, then
     * an empty status label, then the status-specific rules. A nickname equal to the loaded one is
     * not copied, so saveUserInfo leaves it out.
     */
    private boolean validateUserData(){
        boolean isValid = true;
        String name = this.activity.nameView.getText().toString();
        if(TextUtils.isEmpty(name)){
            AppUtils.showToastRes(R.string.modify_user_info_name_empty_tip);
            isValid = false;
        }else{
            if(!activity.user.nickname.equals(activity.nameView.getText().toString())){
                activity.editingUser.nickname = activity.nameView.getText().toString();
            }
            if(TextUtils.isEmpty(activity.stateView.getText())){
                AppUtils.showToastRes(R.string.modify_user_info_state_empty_tip);
                isValid = false;
            }else{
                // editingUser.user_status holds the loaded status or the one chosen on screen.
                // Status 2 rejects an empty label or the placeholder text; otherwise it stores the
                // label as the due date.
                if(activity.editingUser.user_status != null && activity.editingUser.user_status == 2){
                    if(TextUtils.isEmpty(activity.birthDateView.getText().toString()) || activity.getString(R.string.modify_user_info_setting_button).equals(activity.birthDateView.getText().toString())){
                        AppUtils.showToastRes(R.string.modify_user_info_birth_date_empty_tip);
                        isValid = false;
                    }else{
                        activity.editingUser.child_birth_day = activity.birthDateView.getText().toString();
                    }
                }
                // Status 1 needs at least one baby on the loaded profile.
                if(activity.editingUser.user_status != null && activity.editingUser.user_status == 1){
                    if(activity.user.getBabyInfoCount() <= 0){
                        AppUtils.showToastRes(R.string.modify_user_info_baby_info_empty);
                        isValid = false;
                    }
                }
            }
        }
        return isValid;
    }

    @Override
    public final void onClick(View v) {
        if(this.validateUserData()){
            this.activity.mHeader.getRightButton().setEnabled(false);
            this.activity.showProgressLoading();
            if(TextUtils.isEmpty(activity.iconPath)){
                activity.saveUserInfo();
            } else {
                ImageUploader.uploadPic(activity.iconPath, new IconUploadCallback(activity), UploadPicType.user_icon, activity.user.id);
            }
        }
    }
}
