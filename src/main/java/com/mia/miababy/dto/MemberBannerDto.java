/*
 * Carries the member banner array in its content field.
 */
package com.mia.miababy.dto;

public class MemberBannerDto extends BaseDTO
{
	public MemberBannerDto$Content content;
}
