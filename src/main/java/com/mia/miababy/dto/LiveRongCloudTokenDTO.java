/*
 * Maps the JSON content object onto the token field and exposes its string.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class LiveRongCloudTokenDTO extends BaseDTO {
    @SerializedName("content")
    public LiveRongCloudTokenDTO$RongCloudToken token;

    /**
     * Null when content was absent.
     */
    public String getToken() {
        return token == null ? null : token.token;
    }
}
