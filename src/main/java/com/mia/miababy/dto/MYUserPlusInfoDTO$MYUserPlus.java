package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUserPlusInfo;

public class MYUserPlusInfoDTO$MYUserPlus extends MYData
{
	/**
	 * Null when user_plus_info is missing from the response.
	 */
	public MYUserPlusInfo user_plus_info;

	public MYUserPlusInfoDTO$MYUserPlus()
	{
	}
}
