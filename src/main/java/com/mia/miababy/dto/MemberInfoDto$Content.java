/*
 * Holds one MemberInfo read from the member_info key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberInfo;

public class MemberInfoDto$Content
{
	public MemberInfo member_info;

	public MemberInfoDto$Content()
	{
	}
}
