/*
 * Records a share attempt by id, platform and creation time, and turns it to and from a JSON
 * string with Gson.
 */
package com.mia.miababy.model;

import com.google.gson.Gson;
import com.mia.miababy.api.ShareApi.SharePlatfromType;

public class ShareTransaction {
    public String id;
    public long time;
    public SharePlatfromType platform;

    public ShareTransaction(String id, SharePlatfromType platform) {
        this.id = id;
        this.platform = platform;
        // Time is taken at construction, in epoch milliseconds.
        this.time = System.currentTimeMillis();
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Returns null for a null string or for any exception during parsing, such as malformed JSON.
     */
    public static ShareTransaction fromJson(String json) {
        ShareTransaction shareTransaction = null;
        try {
            if(json != null) {
                Gson gson = new Gson();
                shareTransaction = gson.fromJson(json, ShareTransaction.class);
            }
        } catch (Exception e) {
        }
        return shareTransaction;
    }
}
