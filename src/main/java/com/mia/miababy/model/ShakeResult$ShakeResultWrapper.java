package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class ShakeResult$ShakeResultWrapper{
    public int status;
    /**
     * shake_success and shake_failed are separate keys, and either one is null when absent.
     */
    @SerializedName("shake_success")
    public MYShakeResult result;
    @SerializedName("shake_failed")
    public String failTip;
}
