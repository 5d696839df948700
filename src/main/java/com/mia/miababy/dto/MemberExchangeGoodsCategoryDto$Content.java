/*
 * Holds member info, a banner array and the category list read from the categorys key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MemberInfo;
import com.mia.miababy.model.MiBeanCouponCategory;

import java.util.ArrayList;

public class MemberExchangeGoodsCategoryDto$Content
{
	public MemberInfo member_info;

	public MYBannerInfo[] banner;

	public ArrayList<MiBeanCouponCategory> categorys;

	public MemberExchangeGoodsCategoryDto$Content()
	{
	}
}
