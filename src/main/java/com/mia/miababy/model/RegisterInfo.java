package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class RegisterInfo extends MYData{

    /**
     * True whenever the new_customer object exists, even if all its fields are empty.
     */
    public boolean isShowNewUserDialog() {
        return newUserDialogMessage != null;
    }

    public MYUser user_info;

    @SerializedName("new_customer")
    public RegisterInfo$NewUserDialogMessage newUserDialogMessage;
}
