/*
 * Maps a red-bag result's content to a tip holding a success message and an amount, both as
 * strings.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class LiveGetRedBagDTO extends BaseDTO {
    @SerializedName("content")
    public GetRedBagTip tip;

    public static class GetRedBagTip {
        /**
         * The JSON key success_msg is exposed as format, and money as amount.
         */
        @SerializedName("success_msg")
        public String format;

        @SerializedName("money")
        public String amount;
    }
}
