/*
 * Registration result: the user plus an optional new-customer popup with a coupon value, title and
 * content.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class RegisterInfo extends MYData{

    /**
     * The popup shows whenever the new_customer object is present, even if its fields are empty.
     */
    public boolean isShowNewUserDialog() {
        return newUserDialogMessage != null;
    }

    public MYUser user_info;

    @SerializedName("new_customer")
    public NewUserDialogMessage newUserDialogMessage;

    public static class NewUserDialogMessage extends MYData{
        @SerializedName("money")
        public String coupon_value;

        public String popups_title;

        public String popups_content;
    }
}
