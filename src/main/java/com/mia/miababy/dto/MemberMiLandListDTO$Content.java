/*
 * Holds a banner image, a total count and the mialand_coupon_list entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MemberMiBeanCouponList;

import java.util.ArrayList;

public class MemberMiLandListDTO$Content
{
	public MYImage banner;
	public int total;
	public ArrayList<MemberMiBeanCouponList> mialand_coupon_list;

	public MemberMiLandListDTO$Content()
	{
	}
}
