package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYUser;

/**
 * The logged-in user's details (/account/userinfo/), as UserProfileApi.getUserDetail reads them.
 */
public class UserDetailDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYUser user;
}
