package com.mia.miababy.module.account.edit;

import android.view.View;

/**
 * A single button serves two steps. isModify selects between checking the old password and
 * submitting the new one.
 */
final class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;
    ModifyPasswordClickListener(ModifyPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isModify) {
            ModifyPasswordActivity.modifyPassword(this.activity);
        } else {
            ModifyPasswordActivity.verifyOldPassword(this.activity);
        }
    }
}
