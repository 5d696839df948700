/*
 * DTO for a video upload token, returning a key and a token under content.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

public class UploadVideoToken extends BaseDTO {
    public UploadVideoTokenContent content;

    public String getKey() {
        return content.key;
    }

    public String getToken() {
        return content.token;
    }

    /**
     * True when either key or token is non-empty, because TextUtils.isEmpty treats null and
     * zero-length strings alike.
     */
    public boolean isRequestSuccess() {
        return !TextUtils.isEmpty(content.key) || !TextUtils.isEmpty(content.token);
    }

    public static class UploadVideoTokenContent {
        public String key;
        public String token;
    }
}
