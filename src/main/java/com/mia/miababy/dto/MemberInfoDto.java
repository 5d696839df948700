/*
 * Carries the member info in its content field.
 */
package com.mia.miababy.dto;

public class MemberInfoDto extends BaseDTO
{
	public MemberInfoDto$Content content;
}
