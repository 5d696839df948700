package com.mia.miababy.module.account.edit;

import android.view.View;

/**
 * A single button serves both modes. isModify selects between changing the password, which needs
 * the old one, and setting a first password.
 */
final class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;
    ModifyPasswordClickListener(ModifyPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.isModify) {
            this.activity.modifyPassword();
        } else {
            this.activity.setPassword();
        }
    }
}
