/*
 * DTO for shake rewards, with the JSON content object mapped to data and max_count and
 * success_list mapped inside it. The getters read through data and fall back to a default when it
 * is absent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShakeReward;

import java.util.ArrayList;

public class ShakeRewards extends BaseDTO {

    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    public ShakeRewardWrapper data;

    /**
     * Gives 0 when data is missing, otherwise the parsed max_count.
     */
    public int getMaxCount() {
        return this.data != null ? this.data.maxCount : 0;
    }

    public ArrayList<MYShakeReward> getRewards() {
        return this.data != null ? this.data.rewards : null;
    }

    public static class ShakeRewardWrapper {
        @SerializedName("max_count")
        public int maxCount;
        @SerializedName("success_list")
        public ArrayList<MYShakeReward> rewards;
    }

}
