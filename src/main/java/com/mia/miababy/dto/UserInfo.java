/*
 * Response whose JSON content object is read straight into a MYUser; after parsing, updateData
 * swaps that user for what DataCache.cacheData returns.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.DataCache;

public class UserInfo extends BaseDTO {

	private static final long serialVersionUID = -4060824759997258242L;
	
    @SerializedName("content")
    public MYUser user;

    @Override
    public void updateData() {
        if(user != null) {
            this.user = DataCache.cacheData(this.user);
        }
    }
}
