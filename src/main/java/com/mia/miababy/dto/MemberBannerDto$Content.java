/*
 * Holds the banner array of the member banner content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;

public class MemberBannerDto$Content
{
	public MYBannerInfo[] banner;

	public MemberBannerDto$Content()
	{
	}
}
