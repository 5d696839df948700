/*
 * Holds the membership payment success response; its JSON keys map to differently named fields.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class PlusPaySuccessDto extends BaseDTO {


    public PlusPaySuccessInfo content;

    public static class PlusPaySuccessInfo {
        @SerializedName("nick_name")
        public String mNickName;
        @SerializedName("button_str")
        public String mButtonStr;
        /**
         * The "congrat_str" value lands in mBottomStr.
         */
        @SerializedName("congrat_str")
        public String mBottomStr;
        @SerializedName("expire_time")
        public String mExpireTime;
    }
}
