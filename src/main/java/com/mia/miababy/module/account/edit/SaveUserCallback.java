/*
 * Reply handler for the profile save: when the request starts it hides progress and re-enables the
 * save button, and when data arrives it closes the profile screen.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class SaveUserCallback extends ApiCallback<BaseDTO> {
    final ModifyPersonInfoActivity activity;
    SaveUserCallback(ModifyPersonInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
        this.activity.mHeader.getRightButton().setEnabled(true);
    }

    @Override
    public final void onData(BaseDTO dto) {
        super.onData(dto);
       this.activity.finish();
    }
}
