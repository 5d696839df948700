package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYUser;

public class UserInfo2DTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYUser user;
}
