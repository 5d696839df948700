/*
 * Positive-button handler for a delete-baby dialog. It posts the row's baby id and the signed-in
 * user's id to the delete endpoint, and DeleteBabyCallback handles the reply.
 */
package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BabyInfo;

import java.util.HashMap;

final class DeleteBabyClickListener implements DialogInterface.OnClickListener {

    final BabyInfoItemView itemView;
    DeleteBabyClickListener(BabyInfoItemView itemView){
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog,  int which) {
        String user_id = UserSessionApi.getCurrentUserId();
        String baby_id = this.itemView.baby.id;
        DeleteBabyCallback callback = new DeleteBabyCallback(this);
        // If either id is empty, no request is sent and the user sees no message.
        if(!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(baby_id)){
            HashMap<String ,Object> map = new HashMap<String, Object>();
            map.put("id", baby_id);
            map.put("user_id",user_id);
            UserProfileApi.requestGroupWithParams( "/home/del_baby/", BaseDTO.class, callback, map);
        }
    }
}
