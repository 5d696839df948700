/*
 * Response whose content Gson reads into the config field via SerializedName.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYOnlineConfig;

public class OnlineConfig extends BaseDTO {
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	public MYOnlineConfig config;
}
