/*
 * Holds the MemberExchangedCoupon entries read from exchanged_coupon_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberExchangedCoupon;

import java.util.ArrayList;

public class MemberCouponRecordListDTO$Content
{
	public ArrayList<MemberExchangedCoupon> exchanged_coupon_list;

	public MemberCouponRecordListDTO$Content()
	{
	}
}
