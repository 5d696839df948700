/*
 * Holds the MiBeanCouponCategory entries read from the categorys key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MiBeanCouponCategory;

import java.util.ArrayList;

public class MiBeanCouponCategoryDTO$Content
{
	public ArrayList<MiBeanCouponCategory> categorys;

	public MiBeanCouponCategoryDTO$Content()
	{
	}
}
