/*
 * Holds a boolean result and a message string.
 */
package com.mia.miababy.dto;

public class MemberBirthdayCouponDTO$Content
{
	public boolean result;
	public String message;

	public MemberBirthdayCouponDTO$Content()
	{
	}
}
