package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class RegisterInfo$NewUserDialogMessage extends MYData{
    /**
     * The JSON key money fills coupon_value, which is a string, not a number.
     */
    @SerializedName("money")
    public String coupon_value;

    public String popups_title;

    public String popups_content;
}
