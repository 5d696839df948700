/*
 * Reply handler for the delete-baby request. On data it passes the row's baby to the row's
 * BabyDeletedListener so the list can be rebuilt, then shows a confirmation toast.
 */
package com.mia.miababy.module.account.edit;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.utils.AppUtils;

final class DeleteBabyCallback extends ApiCallback<BaseDTO> {
    final  DeleteBabyClickListener clickListener;

    DeleteBabyCallback(DeleteBabyClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);

        // If the row has no listener, only the toast is shown.
        if(this.clickListener.itemView.listener != null){
            this.clickListener.itemView.listener.onBabyDeleted(this.clickListener.itemView.baby);
        }

        AppUtils.showToastRes(R.string.account_baby_info_delete_baby_tip);
    }
}
