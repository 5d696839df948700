/*
 * Holds the total count and the mibean_coupon_list entries of one page.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberMiBeanCouponList;

import java.util.ArrayList;

public class MemberCouponListDTO$Content
{
	public int total;
	public ArrayList<MemberMiBeanCouponList> mibean_coupon_list;

	public MemberCouponListDTO$Content()
	{
	}
}
